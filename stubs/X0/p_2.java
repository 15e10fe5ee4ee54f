// Stand-in for Glide's DiskCacheStrategy under its shrunk name; a = NONE.
package X0;

public class p_2 extends app.mapmaker.cache.DiskCachePolicy {
    public static final p_2 a = new p_2();
}
