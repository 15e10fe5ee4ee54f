// Stand-in for com.bumptech.glide.RequestManager: n() = asGif(), p/load(Uri) and q(String) = load.
package com.bumptech.glide;

import android.content.Context;
import android.net.Uri;

public class p_2 {
    public final Glide r;
    public final Context s;

    public p_2(Glide glide, Context context) {
        r = glide;
        s = context;
    }

    public n_2 n() {
        return new n_2(s, null);
    }

    public n_2 p(Uri uri) {
        n_2 request = new n_2(s, null);
        request.model = uri;
        return request;
    }

    public n_2 load(Uri uri) {
        return p(uri);
    }

    public n_2 q(String model) {
        return new n_2(s, null).G(model);
    }
}
