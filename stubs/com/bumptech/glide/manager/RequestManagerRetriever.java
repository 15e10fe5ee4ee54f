// Stand-in for com.bumptech.glide.manager.RequestManagerRetriever.
package com.bumptech.glide.manager;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class RequestManagerRetriever {
    public final Glide glide;

    public RequestManagerRetriever(Glide glide) {
        this.glide = glide;
    }

    /**
     * Makes a new manager on each call, where Glide reuses one.
     */
    public RequestManager get(Context context) {
        return new RequestManager(glide, context);
    }
}
