/*
 * Serves MarkerListActivity in two roles: it receives the image picker's result, and it acts as a
 * choice callback whose kind selects an action. Kind 1 starts the picker through the activity's
 * launcher; any other kind selects a category. A returned image is copied by MapFiles under the
 * activity's session id. The id that the copy returns goes back as the "uri" extra, and then the
 * activity finishes.
 */
package app.mapmaker.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.ads.ChoiceCallback;
import app.mapmaker.storage.MapFiles;

import com.pelrolix.mapmaker.MarkerListActivity;
import com.pelrolix.mapmaker.R;

import java.io.IOException;

public final class MarkerListCallback implements ActivityResultCallback<ActivityResult>, ChoiceCallback {
    public final int kind;
    public final MarkerListActivity activity;
    
    public MarkerListCallback(MarkerListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        String[] categories = MarkerListActivity.categories;
        MarkerListActivity a = activity;
        try {
            // Cancelled results and any code other than RESULT_OK do nothing.
            if(result.getResultCode() == a.RESULT_OK) {
                // A missing Intent or data uri throws NullPointerException, which the outer catch
                // swallows, so the activity stays open.
                Uri uri = result.getData().getData();
                try {
                    String id = MapFiles.copyImage(uri, a.sessionId);
                    Intent intent = new Intent();
                    intent.putExtra("uri", id);
                    a.setResult(a.RESULT_OK, intent);
                    a.finish();
                } catch(IOException e) {
                    util.DialogUtils.showToast(a, R.string.error_save);
                }
            }
        } catch(NullPointerException e) {
            return;
        }
    }

    @Override
    public void onChoice(int which) {
        String[] categories;
        MarkerListActivity a = activity;
        switch(kind) {
            case 1:
                categories = MarkerListActivity.categories;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                a.launcher.launch(intent);
                return;
            default:
                categories = MarkerListActivity.categories;
                // Only category 6 shows the split group; every other index hides it.
                a.selectCategory(which);
                a.findViewById(R.id.splitGroup).setVisibility(which == 6 ? View.VISIBLE : View.GONE);    
        }
    }
}
