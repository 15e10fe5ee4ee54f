// Stand-in for the ads SDK's binder wrapper of a FullScreenContentCallback.
package C1;

import com.google.android.gms.ads.FullScreenContentCallback;

public class s_2 {
    public final FullScreenContentCallback callback;

    public s_2(FullScreenContentCallback callback) {
        this.callback = callback;
    }
}
