// Stand-in for OkHttp 3's RealCall.AsyncCall.
package http;

import okhttp3.Callback;

public final class QueuedCall {
    public final HttpCall call;
    public final Callback callback;

    public QueuedCall(HttpCall call, Callback callback) {
        this.call = call;
        this.callback = callback;
    }
}
