// Stand-in for Glide's DiskLruCache: x = valueCount, r = directory, b = completeEdit. Nothing in
// the app reaches it.
package T0;

import java.io.File;
import java.io.IOException;

public class d_2 {
    public int x;
    public File r;

    public static void b(d_2 cache, Object editor, boolean success) throws IOException {
    }
}
