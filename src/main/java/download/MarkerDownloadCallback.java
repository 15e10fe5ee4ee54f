package download;

import util.FileUtils;
import com.pelrolix.mapmaker.MarkerListActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Saves one downloaded marker file where the marker list reads it (marker/&lt;category&gt;/), shows
 * it in the list and goes on with the next row. A failed request tries the next mirror; a file
 * that cannot be written ends the download with the error message.
 */
public final class MarkerDownloadCallback implements Callback, Runnable {
    public final MarkerListActivity activity;
    public final int row;
    public final String category;
    public final String fileName;

    public MarkerDownloadCallback(MarkerListActivity activity, int row, String category, String fileName) {
        this.activity = activity;
        this.row = row;
        this.category = category;
        this.fileName = fileName;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        MarkerListActivity.retryWithNextCdn(activity, row, category, fileName);
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            response.close();
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        try {
            File file = new File(FileUtils.getUri("marker/" + category + "/" + fileName).getPath());
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), response.body().bytes());
        } catch (IOException e) {
            activity.runOnUiThread(new androidx.activity.KindRunnable(10, activity));
            return;
        } finally {
            response.close();
        }
        activity.runOnUiThread(this);
        activity.tryDownloadFrom(category, row + 1);
    }

    /** On the UI thread: adds the saved file to the shown category. */
    @Override
    public void run() {
        if (!activity.adapter.files.contains(fileName)) {
            activity.adapter.files.add(fileName);
        }
        activity.adapter.notifyDataSetChanged();
    }
}
