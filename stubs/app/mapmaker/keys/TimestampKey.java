// Stand-in for Glide's ObjectKey under the app's name (same as com.bumptech.glide.signature.ObjectKey).
package app.mapmaker.keys;

public class TimestampKey extends com.bumptech.glide.signature.ObjectKey {
    public TimestampKey(long value) {
        super(value);
    }
}
