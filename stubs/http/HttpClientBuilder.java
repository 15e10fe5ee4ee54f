// Stand-in for OkHttp 3's OkHttpClient.Builder, handing on to OkHttp 4.
package http;

import okhttp3.OkHttpClient;

public final class HttpClientBuilder {
    public final OkHttpClient.Builder builder = new OkHttpClient.Builder();
}
