// Stand-in for Glide's RegistryFactory; nothing in the app reaches it.
package b2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.module.AppGlideModule;

import java.util.List;

public final class a_2 {
    public static Object j(Glide glide, List modules, AppGlideModule module) {
        return null;
    }
}
