// Stand-in for the ads SDK's AdRequest and AdRequest.Builder.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public final Builder builder;

    public AdRequest(Builder builder) {
        this.builder = builder;
    }

    /** The int the shrunk code passes is the shrinker's constructor tag; it is ignored. */
    public static class Builder {
        public Bundle extras;

        public Builder(int tag) {
        }

        public Builder addNetworkExtrasBundle(Bundle extras) {
            this.extras = extras;
            return this;
        }
    }
}
