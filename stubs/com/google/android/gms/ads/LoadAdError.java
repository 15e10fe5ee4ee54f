// Stand-in for the ads SDK's LoadAdError; c = error code.
package com.google.android.gms.ads;

public class LoadAdError {
    public static final int NO_FILL = 3;

    public final int c;

    public LoadAdError(int code) {
        c = code;
    }
}
