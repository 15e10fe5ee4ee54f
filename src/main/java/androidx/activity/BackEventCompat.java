/*
 * Holds an immutable snapshot of a back gesture: the constructor reads all four values from a
 * platform BackEvent once and keeps them in final fields, so they stay readable without the event.
 * toString prints the four fields in declaration order.
 */
package androidx.activity;

import android.window.BackEvent;

import kotlin.jvm.internal.Intrinsics;

public final class BackEventCompat {

    public final float touchX;

    public final float touchY;

    public final float progress;

    public final int swipeEdge;

    // Copies the values out of the BackEvent through the Api34Impl helper.
    public BackEventCompat(BackEvent backEvent) {
        // A null event throws here, before any getter runs.
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        Api34Impl helper = Api34Impl.INSTANCE;
        float x = helper.touchX(backEvent);
        float y = helper.touchY(backEvent);
        float progressValue = helper.progress(backEvent);
        int edge = helper.swipeEdge(backEvent);
        this.touchX = x;
        this.touchY = y;
        this.progress = progressValue;
        this.swipeEdge = edge;
    }

    @Override
    public final String toString() {
        // Example: touchX 10.0, touchY 20.5, progress 0.5 and swipeEdge 0 give
        // "BackEventCompat{touchX=10.0, touchY=20.5, progress=0.5, swipeEdge=0}".
        StringBuilder sb = new StringBuilder("BackEventCompat{touchX=");
        return sb.append(touchX)
                .append(", touchY=")
                .append(touchY)
                .append(", progress=")
                .append(progress)
                .append(", swipeEdge=")
                .append(swipeEdge)
                .append('}')
                .toString();
    }
}
