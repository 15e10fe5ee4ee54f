// Stand-in for the constants of Glide's DiskCacheStrategy.
package app.mapmaker.cache;

public final class DiskCachePolicies {
    public static final DiskCachePolicy NONE = com.bumptech.glide.load.engine.DiskCacheStrategy.NONE;
}
