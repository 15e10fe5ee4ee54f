// Stand-in for the ads SDK's client log.
package G1;

import android.util.Log;

public final class i_2 {
    public static void i(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
