package common;

import android.app.Activity;
import android.view.View;

import app.ads.StringCallback;
import app.mapmaker.ui.MarkerIconAdapter;
import app.mapmaker.ui.MarkerListDialogListener;
import app.mapmaker.ui2.ActivityHost;

import com.pelrolix.mapmaker.MarkerListActivity;
import com.pelrolix.mapmaker.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;

/**
 * Kind 20 loads the marker category chosen on a MarkerListActivity. getValue() runs on a worker
 * thread: the category's icons are the names bundled under marker/&lt;category&gt;/ in the assets
 * plus the files already downloaded there in app storage; the downloaded ones are shown and
 * skipped by a download. onValue() then shows them and offers the download of the missing ones.
 */
public final class ActivityTask extends ActivityHost implements StringCallback {
    public final int kind;
    private ArrayList<String> downloaded;

    public ActivityTask(int kind, Object target) {
        super((Activity) target);
        this.kind = kind;
    }

    @Override
    public String getValue() {
        MarkerListActivity a = (MarkerListActivity) activity;
        String category = MarkerListActivity.categories[a.categoryIndex];
        String[] local = new File(util.FileUtils.getUri("marker/" + category).getPath()).list();
        downloaded = new ArrayList<>(Arrays.asList(local == null ? new String[0] : local));
        downloaded.sort(null);
        TreeSet<String> all = new TreeSet<>(downloaded);
        try {
            all.addAll(Arrays.asList(a.getAssets().list("marker/" + category)));
        } catch (IOException e) {
            // Nothing bundled for this category: only the downloaded icons are known.
        }
        a.fileNames = new ArrayList<>(all);
        a.skippedNames = new ArrayList<>(downloaded);
        return category;
    }

    @Override
    public void onValue(String category) {
        MarkerListActivity a = (MarkerListActivity) activity;
        MarkerIconAdapter adapter = new MarkerIconAdapter();
        adapter.files = downloaded;
        adapter.folder = category;
        adapter.context = a;
        adapter.listener = new MarkerListDialogListener(this);
        a.adapter = adapter;
        a.recyclerView.setAdapter(adapter);
        a.findViewById(R.id.loading).setVisibility(View.GONE);
        a.recyclerView.setVisibility(View.VISIBLE);
        if (a.fileNames.size() > a.skippedNames.size()) {
            util.DialogUtils.showChoice(a, a.getString(R.string.header_download), a.getString(R.string.message_download),
                    a.getString(R.string.yes), a.getString(R.string.no), new MarkerListDialogListener(this));
        }
    }
}
