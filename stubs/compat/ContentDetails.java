// Stand-in for androidx.core.view.ContentInfoCompat.Compat (clip, source, flags).
package compat;

import android.content.ClipData;

public final class ContentDetails {
    private final ClipData clip;
    private final int source;
    private final int flags;

    public ContentDetails(ClipData clip, int source, int flags) {
        this.clip = clip;
        this.source = source;
        this.flags = flags;
    }

    public int getSource() {
        return source;
    }

    public ClipData getClip() {
        return clip;
    }

    public int getFlags() {
        return flags;
    }
}
