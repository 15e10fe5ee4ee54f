// Stand-in for the ads SDK's remote interstitial: B0 = setFullScreenContentCallback.
package C1;

import android.os.RemoteException;

public interface K_2 {
    void B0(s_2 callback) throws RemoteException;
}
