// Stand-in for Glide's RegistryFactory; nothing in the app reaches it.
package com.bumptech.glide;

import com.bumptech.glide.module.AppGlideModule;

import java.util.List;

public final class RegistryFactory {
    public static Object createAndInitRegistry(Glide glide, List modules, AppGlideModule module) {
        return null;
    }
}
