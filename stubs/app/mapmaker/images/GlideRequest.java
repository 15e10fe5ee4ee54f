// Stand-in for the generated GlideRequest: listener, transition (ignored) and load.
package app.mapmaker.images;

import android.content.Context;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;

public class GlideRequest extends RequestBuilder {
    public GlideRequest(Glide glide, RequestManager requestManager, Class<?> transcodeClass, Context context) {
        // This stub drops the glide and requestManager arguments; the generated class passes them
        // on to RequestBuilder.
        super(context, transcodeClass);
    }

    public GlideRequest listener(RequestListener listener) {
        this.listener = listener;
        return this;
    }

    public GlideRequest transition(DrawableTransitionOptions transition) {
        return this;
    }

    @Override
    public GlideRequest load(String model) {
        this.model = model;
        return this;
    }
}
