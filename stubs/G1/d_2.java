// Stand-in for the ads SDK's client holder.
package G1;

import com.google.android.gms.internal.ads.wz;

public final class d_2 {
    public static final wz b = new wz();
}
