// Stand-in for Glide's DiskCacheStrategy under the app's name (same as X0.p_2).
package app.mapmaker.cache;

public class DiskCachePolicy {
}
