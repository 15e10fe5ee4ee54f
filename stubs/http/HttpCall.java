// Stand-in for OkHttp 3's RealCall (fields as the inlined enqueue uses them), wrapping an OkHttp 4 call.
package http;

import okhttp3.Call;
import okhttp3.Request;

public final class HttpCall {
    public boolean executed;
    public final RetryHandler retryHandler = new RetryHandler();
    public final HttpClient client;
    public final Call call;

    HttpCall(HttpClient client, Request request) {
        this.client = client;
        call = client.client.newCall(request);
    }

    public static HttpCall newCall(HttpClient client, Request request, boolean forWebSocket) {
        return new HttpCall(client, request);
    }

    /** Stand-in for RetryAndFollowUpInterceptor. */
    public static final class RetryHandler {
        public Object callStackTrace;
    }
}
