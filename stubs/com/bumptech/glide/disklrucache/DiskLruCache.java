// Stand-in for Glide's DiskLruCache and its Entry. Nothing in the app reaches it.
package com.bumptech.glide.disklrucache;

import java.io.File;
import java.io.IOException;

public class DiskLruCache {
    public int valueCount;
    public File directory;

    public static void completeEdit(DiskLruCache cache, Object editor, boolean success) throws IOException {
    }

    public static class Entry {
        public boolean readable;
        public Object currentEditor;
        public File[] dirtyFiles;
    }
}
