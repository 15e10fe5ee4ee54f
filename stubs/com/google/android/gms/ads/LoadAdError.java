// Stand-in for the ads SDK's LoadAdError.
package com.google.android.gms.ads;

public class LoadAdError {
    private final int code;

    public LoadAdError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
