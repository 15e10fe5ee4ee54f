// Stand-in for androidx.core.view.ContentInfoCompat.
package compat;

public final class ReceivedContent {
    public final ContentDetails details;

    public ReceivedContent(ContentDetails details) {
        this.details = details;
    }

    @Override
    public String toString() {
        // Source and flags print as numbers; the library prints their names.
        return "ContentInfoCompat{clip=" + details.getClip() + ", source=" + details.getSource()
                + ", flags=" + details.getFlags() + "}";
    }
}
