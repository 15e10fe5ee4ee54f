// Stand-in for Glide's DiskLruCache.Entry: e = readable; currentEditor and dirtyFiles as named.
package T0;

import java.io.File;

public class b_2 {
    public boolean e;
    public Object currentEditor;
    public File[] dirtyFiles;
}
