// Stand-in for com.bumptech.glide.Glide: with(context) gives a request manager whose requests
// decode synchronously into the ImageView; b_2 is its shrunk alias.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

public class Glide {
    static Glide glide;

    public final RequestManagerRetriever v = new RequestManagerRetriever(this);

    public static synchronized Glide a(Context context) {
        if (glide == null) {
            glide = new b_2();
        }
        return glide;
    }

    public static p_2 d(Context context) {
        return a(context).v.c(context);
    }

    public static p_2 with(Context context) {
        return d(context);
    }
}
