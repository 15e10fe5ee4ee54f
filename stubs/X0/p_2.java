// Stand-in for Glide's DiskCacheStrategy under its shrunk name; a = NONE.
package X0;

public class p_2 {
    public static final p_2 a = app.mapmaker.cache.DiskCachePolicies.NONE;
}
