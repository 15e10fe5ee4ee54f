// Stand-in for an ads SDK client type; nothing is called on it.
package com.google.android.gms.internal.ads;

public class wz {
}
