/*
 * Handles the marker list's two buttons by action code. Code 0 opens the category list, whose
 * choice goes to a MarkerListCallback of kind 2. Any other code starts an image upload. On the
 * first upload a tip dialog appears, and its confirm button runs a kind 1 callback, which opens
 * the same picker that later uploads launch directly.
 */
package app.mapmaker.ui;

import android.content.Intent;
import android.view.View;

import com.pelrolix.mapmaker.MarkerListActivity;
import com.pelrolix.mapmaker.R;

import java.io.IOException;

public final class MarkerListClickListener implements View.OnClickListener {

    public final int action;
    public final MarkerListActivity activity;
    
    public MarkerListClickListener(MarkerListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        String[] categories;
        MarkerListActivity a = activity;
        switch(action) {
            case 0:
                categories = MarkerListActivity.categories;
                // With a null title and null icons, the list shows only the category titles.
                util.DialogUtils.showList(a, null, MarkerListActivity.categoryTitles, null, new MarkerListCallback(a, 2));
                return;
            default:
                categories = MarkerListActivity.categories;
                try {
                    // isFirstTime is keyed by "upload_sticker" and can throw IOException, which
                    // the catch below handles.
                    if(util.AppUtils.isFirstTime("upload_sticker")) {
                        util.DialogUtils.showChoice(a, a.getString(R.string.header_process_image), 
                            a.getString(R.string.message_process_image), a.getString(R.string.yes), null, 
                            new MarkerListCallback(a, 1));
                    } else {
                        // The picker asks for any image type and only openable content.
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        a.launcher.launch(intent);
                    }
                } catch(IOException e) {
                    // The tip's flag can't be stored: the picker opens without the tip.
                    new MarkerListCallback(a, 1).onChoice(0);
                }
        }
    }
}
