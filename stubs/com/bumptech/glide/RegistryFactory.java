// Stand-in for Glide's RegistryFactory; nothing in the app reaches it.
package com.bumptech.glide;

import com.bumptech.glide.Glide;
import com.bumptech.glide.c_2;

import java.util.List;

public final class RegistryFactory {
    public static Object createAndInitRegistry(Glide glide, List modules, c_2 module) {
        return null;
    }
}
