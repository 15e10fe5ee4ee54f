// Stand-in for OkHttp 3's OkHttpClient: an OkHttp 4 client that runs calls on dispatcher's executor.
package http;

import okhttp3.OkHttpClient;

public final class HttpClient {
    public final CallDispatcher dispatcher = new CallDispatcher();
    public final OkHttpClient client;

    public HttpClient(HttpClientBuilder builder) {
        client = builder.builder.dispatcher(dispatcher.dispatcher).build();
    }
}
