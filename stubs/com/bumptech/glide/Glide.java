// Stand-in for com.bumptech.glide.Glide: with(context) gives a request manager whose requests
// decode synchronously into the ImageView.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

public class Glide {
    static Glide glide;

    private final RequestManagerRetriever requestManagerRetriever = new RequestManagerRetriever(this);

    public static synchronized Glide get(Context context) {
        if (glide == null) {
            glide = new Glide();
        }
        return glide;
    }

    public RequestManagerRetriever getRequestManagerRetriever() {
        return requestManagerRetriever;
    }

    public static RequestManager with(Context context) {
        return get(context).getRequestManagerRetriever().get(context);
    }
}
