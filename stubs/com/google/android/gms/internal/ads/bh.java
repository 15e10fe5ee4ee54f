// Stand-in for a shrunk string-concatenation helper.
package com.google.android.gms.internal.ads;

public final class bh {
    public static String s(String a, String b, String c) {
        return a + b + c;
    }
}
