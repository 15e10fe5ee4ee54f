// Stand-in for Glide's ObjectKey under the app's name (same as n1.d_2).
package app.mapmaker.keys;

public class TimestampKey extends n1.d_2 {
    public TimestampKey(long value) {
        super(value);
    }
}
