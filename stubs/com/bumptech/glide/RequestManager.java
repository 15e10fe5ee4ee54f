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

    public n_2 asGif() {
        return new n_2(context, null);
    }

    public n_2 load(Uri uri) {
        n_2 request = new n_2(context, null);
        request.model = uri;
        return request;
    }

    public n_2 load(String model) {
        return new n_2(context, null).G(model);
    }
}
