// Stand-in for Glide's DiskLruCache.Entry: e = readable, f = current editor, d = dirty files.
package T0;

import java.io.File;

public class b_2 {
    public boolean e;
    public Object f;
    public File[] d;
}
