// Stand-in for Glide's DrawableTransitionOptions (images appear without a fade).
package com.bumptech.glide.load.resource.drawable;

public class DrawableTransitionOptions {
    public Object factory;
}
