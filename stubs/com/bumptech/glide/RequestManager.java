// Stand-in for com.bumptech.glide.RequestManager: asGif(), load(Uri) and load(String).
package com.bumptech.glide;

import android.content.Context;
import android.net.Uri;

public class RequestManager {
    public final Glide glide;
    public final Context context;

    public RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }

    /**
     * Glide's asGif yields an animated GifDrawable; this builder gives a still BitmapDrawable.
     */
    public RequestBuilder asGif() {
        return new RequestBuilder(context, null);
    }

    public RequestBuilder load(Uri uri) {
        RequestBuilder request = new RequestBuilder(context, null);
        request.model = uri;
        return request;
    }

    public RequestBuilder load(String model) {
        return new RequestBuilder(context, null).load(model);
    }
}
