// Stand-in for com.bumptech.glide.util.GlideSuppliers.GlideSupplier.
package com.bumptech.glide.util;

public final class GlideSuppliers {
    public interface GlideSupplier<T> {
        T get();
    }
}
