/*
 * Wraps the platform BackEvent constructor and its four getters, so BackEventCompat reads touch
 * position, progress and swipe edge through INSTANCE. Each getter rejects a null event through
 * checkNotNullParameter before reading from it.
 */
package androidx.activity;

import android.window.BackEvent;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stateless helper shared through the single instance INSTANCE.
 */
public final class Api34Impl {
    public static final Api34Impl INSTANCE = new Api34Impl();

    /**
     * Unlike the getters, this method has no null check, and it passes the four values to the
     * BackEvent constructor in the same order.
     */
    public final BackEvent createOnBackEvent(float touchX, float touchY, float progress, int swipeEdge) {
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }

    public final float progress(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getProgress();
    }

    public final int swipeEdge(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getSwipeEdge();
    }

    public final float touchX(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchX();
    }

    public final float touchY(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchY();
    }
}
