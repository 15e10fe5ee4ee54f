package app.ui;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;

/**
 * Posted runnable of EdgeScrollListener (kind 6): each frame it scrolls the list by the ramped
 * velocity times the time since the last frame, until the ramp-down ends or the list cannot scroll.
 */
public final class ScrollAnimationRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ScrollAnimationRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        EdgeScrollListener listener = (EdgeScrollListener) this.target;
        if (!listener.mAnimating) {
            return;
        }
        EdgeScrollState state = listener.mState;
        if (listener.mRequested) {
            listener.mRequested = false;
            state.mStartTime = AnimationUtils.currentAnimationTimeMillis();
            state.mLastTime = -1;
            state.mOffset = state.mStartTime;
            state.mValue = 0.5f;
        }
        long now = AnimationUtils.currentAnimationTimeMillis();
        if ((state.mLastTime > 0 && now > state.mLastTime + state.mElapsed) || !listener.canScrollList()) {
            listener.mAnimating = false;
            return;
        }
        // The first scroll after a down cancels the touch the list is tracking.
        if (listener.mDownEvent) {
            listener.mDownEvent = false;
            long time = SystemClock.uptimeMillis();
            MotionEvent cancel = MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
            listener.mTarget.onTouchEvent(cancel);
            cancel.recycle();
        }
        float value = state.computeRamp(now);
        float scale = -4.0f * value * value + 4.0f * value;
        long elapsed = now - state.mOffset;
        state.mOffset = now;
        listener.mListView.scrollListBy((int) (elapsed * scale * state.mY));
        listener.mTarget.postOnAnimation(this);
    }
}
