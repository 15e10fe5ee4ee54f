// Stand-in for OkHttp 3's OkHttpClient, wrapping an OkHttp 4 client.
package http;

import okhttp3.OkHttpClient;

public final class HttpClient {
    public final CallDispatcher dispatcher = new CallDispatcher();
    public final OkHttpClient client;

    public HttpClient(HttpClientBuilder builder) {
        client = builder.builder.build();
    }
}
