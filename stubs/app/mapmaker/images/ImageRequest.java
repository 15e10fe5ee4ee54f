// Stand-in for the generated GlideRequest: D = listener, I = transition (ignored), H = load.
package app.mapmaker.images;

import android.content.Context;

import app.mapmaker.transition.TransitionSettings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;

public class ImageRequest extends RequestBuilder {
    public ImageRequest(Glide glide, RequestManager manager, Class<?> as, Context context) {
        super(context, as);
    }

    public ImageRequest D(RequestListener listener) {
        this.listener = listener;
        return this;
    }

    public ImageRequest I(TransitionSettings transition) {
        return this;
    }

    public ImageRequest H(String model) {
        this.model = model;
        return this;
    }
}
