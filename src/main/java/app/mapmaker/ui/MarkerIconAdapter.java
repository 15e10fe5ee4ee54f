/*
 * Shows the marker icon files of one folder as a grid of images, loading each through Glide by
 * file type. The caller sets files, folder and context as public fields before any bind, and the
 * item count follows files. Each bound image gets a ClickHandler with code 8 and the file's uri
 * string.
 */
package app.mapmaker.ui;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.mapmaker.images.GlideRequest;
import app.mapmaker.images.SvgRequestListener;
import app.mapmaker.recycler.ItemAdapter;
import app.mapmaker.recycler.ItemHolder;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.pelrolix.mapmaker.R;

import java.util.ArrayList;

public final class MarkerIconAdapter extends ItemAdapter {

    public ArrayList files;
    public MarkerListDialogListener listener;
    public String folder;
    public Context context;
    
    @Override
    public int getItemCount() {
        return files.size();
    }
    
    @Override
    public void onBindViewHolder(ItemHolder itemHolder, int position) {
        MarkerIconViewHolder holder = (MarkerIconViewHolder) itemHolder;
        String name = (String)files.get(position);
        // The path is marker/<folder>/<name>; for example, folder "pins" and name "a.svg" give
        // marker/pins/a.svg, which FileUtils turns into a uri string.
        final String uri = util.FileUtils.getUri("marker/" + folder + "/" + name).toString();
        com.bumptech.glide.RequestBuilder request;
        
        // SVG files load as PictureDrawable with a fade transition
        boolean svgFlag = uri.toLowerCase().endsWith(".svg");
        // Both extension checks ignore case, so "A.GIF" also loads as a GIF.
        boolean gifFlag = uri.toLowerCase().endsWith(".gif");
        Context c = context;
        if(svgFlag) {
            com.bumptech.glide.RequestManager requests = com.bumptech.glide.Glide.with(c);
            // The SVG request is built by hand so that it outputs PictureDrawable, with
            // SvgRequestListener attached to its load.
            GlideRequest svgRequest = new GlideRequest(requests.glide, requests, PictureDrawable.class, requests.context).listener(new SvgRequestListener());
            DrawableTransitionOptions transition = new DrawableTransitionOptions();
            // The fade lasts 300 ms; the false argument is Glide's cross-fade-enabled flag, so the
            // image fades in without cross-fading from any placeholder.
            transition.factory = new DrawableCrossFadeFactory(300, false);
            request = svgRequest.transition(transition).load(uri);
        } else if(gifFlag) {
            request = com.bumptech.glide.Glide.with(c).asGif().load(uri);
        } else {
            request = com.bumptech.glide.Glide.with(c).load(uri);
        }
        
        request.into(holder.image);
        // The listener is replaced on every bind, so a recycled holder always reports the uri of
        // its current position.
        holder.image.setOnClickListener(new ClickHandler(this, 8, uri));
    }
    
    @Override
    public ItemHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_sticker_item, parent, false);
        MarkerIconViewHolder holder = new MarkerIconViewHolder(view);
        // The image view is looked up once per holder and reused across binds.
        holder.image = (ImageView) view.findViewById(R.id.stickerImage);
        return holder;
    }
}
