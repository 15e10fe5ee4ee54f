// Stand-in for the ads SDK's AdSize; anchoredAdaptive marks an anchored adaptive banner size.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int height;
    public boolean anchoredAdaptive;

    public AdSize(int width, int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
