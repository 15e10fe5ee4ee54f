// Stand-in for com.bumptech.glide.load.engine.DiskCacheStrategy; NONE is the one the app uses.
package com.bumptech.glide.load.engine;

public class DiskCacheStrategy extends app.mapmaker.cache.DiskCachePolicy {
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy();
}
