// Stand-in for Glide's DiskCacheStrategy under the app's name (same as com.bumptech.glide.load.engine.DiskCacheStrategy).
package app.mapmaker.cache;

public class DiskCachePolicy {
}
