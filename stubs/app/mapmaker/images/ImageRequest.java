// Stand-in for the generated GlideRequest: listener, transition (ignored) and load.
package app.mapmaker.images;

import android.content.Context;

import app.mapmaker.transition.TransitionSettings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;

public class ImageRequest extends RequestBuilder {
    public ImageRequest(Glide glide, RequestManager requestManager, Class<?> transcodeClass, Context context) {
        super(context, transcodeClass);
    }

    public ImageRequest listener(RequestListener listener) {
        this.listener = listener;
        return this;
    }

    public ImageRequest transition(TransitionSettings transition) {
        return this;
    }

    @Override
    public ImageRequest load(String model) {
        this.model = model;
        return this;
    }
}
