/*
 * Performs UI work for the map edit screen. The card refresh reads the selected country's JSON
 * (cid, name, area) and the area_unit setting. It reloads the flag file for that country through
 * Glide with caching turned off. It then rewrites the title with the area in km² or square miles.
 * The refresh does nothing once the activity is finishing or destroyed.
 */
package app.mapmaker.ui;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import app.mapmaker.storage.MapFiles;

import com.pelrolix.mapmaker.MapEditActivity;
import com.pelrolix.mapmaker.R;
import com.google.android.material.textview.MaterialTextView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;

import java.text.NumberFormat;

import org.json.JSONException;

/**
 * Mode 0 passes the progress_metadata text and flag to DialogUtils.showProgress. Any other mode
 * refreshes the selected country's card (flag image and title), and there flag only decides whether
 * the edit tip is shown.
 */
public final class UiUpdateRunnable implements Runnable {
    public final int mode;
    public final MapEditActivity activity;
    public final boolean flag;

    public UiUpdateRunnable(MapEditActivity activity, boolean isWaterBody, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.flag = isWaterBody;
    }

    @Override
    public final void run() {
        switch(this.mode) {
            case 0: {
                int n2 = MapEditActivity.DEFAULT_CODE;
                MapEditActivity ca = this.activity;
                util.DialogUtils.showProgress(ca, ca.getString(R.string.progress_metadata), this.flag);
                break;
            }
            default: {
                int n8 = MapEditActivity.DEFAULT_CODE;
                MapEditActivity ma = this.activity;
                // Posted work can run after the screen is closing, so a finishing or destroyed
                // activity is skipped to avoid touching its views.
                if(!ma.isFinishing() && !ma.isDestroyed()) {
                    try {
                        // The first child of cardContainer must be the card view holding
                        // flag_image and region_title.
                        View content = ma.cardContainer.getChildAt(0);
                        ImageView flagImg = content.findViewById(R.id.flag_image);
                        String sessionId = ma.sessionId;
                        String cid = ma.selectedCountry.getString("cid");
                        boolean microState = ma.flagVariant;
                        Uri flagUri = MapFiles.getFlagUri(sessionId, cid, ma.edition, microState);
                        // A signature of the current time, with both caches turned off, makes
                        // Glide read the file again on every refresh. A flag rewritten under the
                        // same URI therefore shows its new image.
                        com.bumptech.glide.Glide.get(ma).getRequestManagerRetriever()
                                .get(ma).load(flagUri).signature(new ObjectKey(System.currentTimeMillis())).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(flagImg);
                        MaterialTextView regionTitle = content.findViewById(R.id.region_title);
                        // The title is optional; without it, only the flag and the tip are
                        // updated.
                        if(regionTitle != null) {
                            regionTitle.setSelected(false);
                            long area = ma.selectedCountry.getLong("area");
                            // area_unit true shows km²; false converts to square miles.
                            boolean useKm = ma.settingsStore.getSettings().getBoolean("area_unit");
                            StringBuilder msg;
                            if(!useKm) {
                                // km² to square miles
                                String var9 = ma.selectedCountry.getString("name");
                                // Example: an area of 1000 gives 386.102, which the cast cuts to
                                // 386, shown as "Name (386 sq mi)". Grouping separators follow the
                                // default locale.
                                String var10 = NumberFormat.getNumberInstance().format((long)(area * 0.386102));
                                StringBuilder var11 = new StringBuilder();
                                var11.append(var9);
                                var11.append(" (");
                                var11.append(var10);
                                var11.append(" sq mi)");
                                msg = var11;
                            }
                            else {
                                String var9 = ma.selectedCountry.getString("name");
                                // The km² value is shown as stored; for example 1000 becomes
                                // "1,000" in an English locale.
                                String var10 = NumberFormat.getNumberInstance().format(area);
                                StringBuilder var11 = new StringBuilder();
                                var11.append(var9);
                                var11.append(" (");
                                var11.append(var10);
                                var11.append(" km\u00B2)");
                                msg = var11;
                            }
                            regionTitle.setText(msg.toString());
                            regionTitle.setOnClickListener(new MapEditMenuClickListener(ma, 4));
                            // Selection is cleared now, and the SelectRunnable is posted to run on
                            // the title two seconds later.
                            SelectRunnable marquee = new SelectRunnable(regionTitle, 0);
                            regionTitle.postDelayed(marquee, 2000);
                        }

                        boolean tips = this.flag;
                        if(tips) {
                            util.DialogUtils.showTipOnce(ma, "tip_edit_region", ma.getString(R.string.tip_edit_region), ma.getString(R.string.btn_show_help), null);
                        }
                    }
                    catch(JSONException ex) {
                        // A missing key throws JSONException. Any views updated before that point
                        // keep their new state, and the toast carries 9012.
                        util.DialogUtils.showToast(ma, ma.getString(R.string.err_message) + "9012");
                    }
                }
                break;
            }
        }
    }
}
