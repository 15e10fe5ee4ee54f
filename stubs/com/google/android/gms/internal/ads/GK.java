// Stand-in for Kotlin's Intrinsics.checkNotNullParameter.
package com.google.android.gms.internal.ads;

public final class GK {
    public static void e(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
