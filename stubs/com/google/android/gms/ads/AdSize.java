// Stand-in for the ads SDK's AdSize: k = INVALID, b = height in dp, d = anchored adaptive.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize k = new AdSize(0, 0);

    public final int b;
    public boolean d;

    public AdSize(int width, int height) {
        b = height;
    }
}
