// Stand-in for the constants of Glide's DiskCacheStrategy.
package app.mapmaker.cache;

public final class DiskCachePolicies {
    public static final DiskCachePolicy NONE = X0.p_2.a;
}
