// Stand-in for com.bumptech.glide.request.RequestListener, called before the drawable is set.
package com.bumptech.glide.request;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface RequestListener {
    void onLoadFailed(Exception e, Object model, ImageView target);

    void onResourceReady(Drawable resource, Object model, ImageView target);
}
