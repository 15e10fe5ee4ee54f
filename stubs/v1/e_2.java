// Stand-in for the ads SDK's AdRequest.Builder under its shrunk name; a = addNetworkExtrasBundle.
package v1;

import android.os.Bundle;

public class e_2 {
    public Bundle extras;

    public e_2(int tag) {
    }

    public e_2 a(Bundle extras) {
        this.extras = extras;
        return this;
    }
}
