// Stand-in for Glide's GlideSuppliers.GlideSupplier.
package com.bumptech.glide.manager;

public interface q_2 {
    Object get();
}
