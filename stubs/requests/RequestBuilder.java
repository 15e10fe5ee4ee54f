// Stand-in for OkHttp 3's Request.Builder, handing on to OkHttp 4.
package requests;

import okhttp3.Request;

public final class RequestBuilder {
    public final Request.Builder builder = new Request.Builder();

    public RequestBuilder(int tag) {
    }

    public RequestBuilder url(String url) {
        builder.url(url);
        return this;
    }

    public Request build() {
        return builder.build();
    }
}
