// Stand-in for androidx.core.view.OnReceiveContentListener.
package compat;

import android.view.View;

public interface ContentReceiver {
    ReceivedContent onReceiveContent(View view, ReceivedContent payload);
}
