package util;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/** Lists bundled asset folders. */
public final class AssetUtils {

    /** File names in an asset folder such as "fonts/"; empty when the folder cannot be listed. */
    public static Collection<String> listAssets(Context context, String dir) {
        if (dir.endsWith("/")) {
            dir = dir.substring(0, dir.length() - 1);
        }
        try {
            return Arrays.asList(context.getAssets().list(dir));
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }
}
