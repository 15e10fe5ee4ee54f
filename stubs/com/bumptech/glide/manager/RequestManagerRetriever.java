// Stand-in for com.bumptech.glide.manager.RequestManagerRetriever: c(context) = get(context).
package com.bumptech.glide.manager;

import android.content.Context;

import app.mapmaker.images.ImageRequests;

import com.bumptech.glide.Glide;
import com.bumptech.glide.p_2;

public class RequestManagerRetriever {
    public final Glide glide;

    public RequestManagerRetriever(Glide glide) {
        this.glide = glide;
    }

    public p_2 c(Context context) {
        return new ImageRequests(glide, context);
    }
}
