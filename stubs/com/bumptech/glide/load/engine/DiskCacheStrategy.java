// Stand-in for com.bumptech.glide.load.engine.DiskCacheStrategy; NONE is the one the app uses.
package com.bumptech.glide.load.engine;

public class DiskCacheStrategy {
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy();
}
