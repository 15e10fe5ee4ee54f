// Stand-in for com.bumptech.glide.RequestBuilder: into(ImageView) reads the model (asset, file,
// content or resource Uri, or a path) at once on the calling thread and sets the drawable; SVG
// goes through AndroidSVG into a PictureDrawable, anything else through BitmapFactory (a GIF
// shows its first frame). Nothing is cached, so signature, diskCacheStrategy and skipMemoryCache
// change nothing.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.signature.ObjectKey;
import com.caverock.androidsvg.SVG;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class RequestBuilder {
    static final String ASSET = "file:///android_asset/";

    public final Context context;
    public final Class<?> transcodeClass;
    public Object model;
    public RequestListener listener;

    public RequestBuilder(Context context, Class<?> transcodeClass) {
        this.context = context;
        this.transcodeClass = transcodeClass;
    }

    public RequestBuilder signature(ObjectKey signature) {
        return this;
    }

    public RequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public RequestBuilder skipMemoryCache(boolean skip) {
        return this;
    }

    public RequestBuilder load(String model) {
        this.model = model;
        return this;
    }

    /**
     * Glide starts the load and returns a target. This returns nothing until the decode is done.
     * On failure it puts a null drawable in the view rather than any error drawable.
     */
    public void into(ImageView view) {
        Drawable drawable = null;
        Exception error = null;
        try {
            drawable = decode();
        } catch (Exception e) {
            error = e;
        }
        if (listener != null) {
            if (drawable != null) {
                listener.onResourceReady(drawable, model, view);
            } else {
                listener.onLoadFailed(error, model, view);
            }
        }
        view.setImageDrawable(drawable);
    }

    Drawable decode() throws Exception {
        String name = String.valueOf(model);
        InputStream in;
        if (name.startsWith(ASSET)) {
            in = context.getAssets().open(name.substring(ASSET.length()));
        } else if (name.startsWith("file:")) {
            in = new FileInputStream(Uri.parse(name).getPath());
        } else if (name.contains(":")) {
            in = context.getContentResolver().openInputStream(Uri.parse(name));
        } else {
            in = new FileInputStream(name);
        }
        byte[] data;
        try (InputStream stream = in) {
            data = stream.readAllBytes();
        }
        String head = new String(data, 0, Math.min(data.length, 64), StandardCharsets.UTF_8).trim();
        if (transcodeClass == PictureDrawable.class || name.toLowerCase().endsWith(".svg")
                || head.startsWith("<svg") || head.startsWith("<?xml")) {
            return new PictureDrawable(SVG.getFromInputStream(new ByteArrayInputStream(data)).renderToPicture());
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + name);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
