// Stand-in for the generated GlideRequests (the app's RequestManager).
package app.mapmaker.images;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class GlideRequests extends RequestManager {
    public GlideRequests(Glide glide, Context context) {
        super(glide, context);
    }
}
