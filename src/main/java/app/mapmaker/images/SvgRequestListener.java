package app.mapmaker.images;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;

/** An SVG picture is drawn in software; a failed load turns the software layer off again. */
public final class SvgRequestListener implements RequestListener {

    @Override
    public void onLoadFailed(Exception e, Object model, ImageView target) {
        target.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    @Override
    public void onResourceReady(Drawable resource, Object model, ImageView target) {
        target.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
