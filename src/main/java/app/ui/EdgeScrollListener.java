/*
 * Auto-scrolls a ListView while a finger rests near its top or bottom edge. Each DOWN or MOVE
 * event turns the touch position into a signed target velocity per axis and stores it in the
 * shared EdgeScrollState. If no scroll is running and the list can still move vertically, it
 * starts a ScrollAnimationRunnable, delayed by the tap timeout on a fresh press. UP or CANCEL
 * calls advanceScroll to stop or record the ramp. Touches are never consumed, and nothing happens
 * until mEnabled is set.
 */
package app.ui;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

public final class EdgeScrollListener implements View.OnTouchListener {
    public static final int TAP_TIMEOUT;
    public ScrollAnimationRunnable mRunnable;
    public boolean mDownEvent;
    public boolean mAnimating;
    public boolean mDownHandled;
    public boolean mEnabled;
    public final int mEdgeType;
    public final int mDelay;
    public final ListView mListView;
    public final AccelerateInterpolator mInterpolator;
    public final EdgeScrollState mState;
    public boolean mRequested;
    /**
     * Each of these per-axis tuning arrays uses index 0 for horizontal and index 1 for vertical,
     * matching the indexes that handleTouchEvent passes.
     */
    public final float[] mAcceleration;
    public final float[] mEdgeRatio;
    public final float[] mMaxVelocity;
    public final float[] mMinVelocity;
    public final float[] mMaxScroll;
    public final View mTarget;

    static
    {
        int timeout = ViewConfiguration.getTapTimeout();
        TAP_TIMEOUT = timeout;
    }

    public EdgeScrollListener(ListView listView) {
        EdgeScrollState state = new EdgeScrollState();
        state.mStartTime = Long.MIN_VALUE;
        state.mLastTime = -1;
        state.mOffset = 0;
        mState = state;
        mInterpolator = new AccelerateInterpolator();
        float cur[] = {0, 0};
        mEdgeRatio = cur;
        float cur1[] = {3.4028235E38f, 3.4028235E38f};
        mMaxScroll = cur1;
        float cur2[] = {0, 0};
        mAcceleration = cur2;
        float cur3[] = {0, 0};
        mMinVelocity = cur3;
        float cur4[] = {3.4028235E38f, 3.4028235E38f};
        mMaxVelocity = cur4;
        mTarget = listView;
        // The speeds are 1575 and 315 dp per second turned into pixels and rounded. At density 2.0
        // that gives 3150 and 630 px/s, stored below as 3.15 and 0.63.
        float densityValue = Resources.getSystem().getDisplayMetrics().density;
        int maxVelocity = (int) (densityValue * 1575.0f + 0.5f);
        int minVelocity = (int) (densityValue * 315.0f + 0.5f);
        // Velocities are kept in pixels per millisecond
        float scaled = maxVelocity / 1000.0f;
        mMaxVelocity[1] = scaled;
        mMaxVelocity[0] = scaled;
        scaled = minVelocity / 1000.0f;
        mMinVelocity[1] = scaled;
        mMinVelocity[0] = scaled;

        // The defaults are edge type 1 and an edge zone of 20% of the view with no pixel cap,
        // since mMaxScroll stays at the float maximum. Acceleration is 0.001 times the target's
        // size, and the ramp lasts 500 ms.
        mEdgeType = 1;
        mMaxScroll[0] = 3.4028235E38f;
        mMaxScroll[1] = 3.4028235E38f;
        mEdgeRatio[0] = 0.2f;
        mEdgeRatio[1] = 0.2f;
        mAcceleration[0] = 0.001f;
        mAcceleration[1] = 0.001f;
        mDelay = TAP_TIMEOUT;
        mState.mRampDuration = 500;
        mState.mMaxElapsed = 500;
        mListView = listView;
    }

    public static float clamp(float n, float low, float hi) {
        return n > hi ? hi : (n < low ? low : n);
    }

    /**
     * Returns a signed velocity for one axis: positive toward the far edge, negative toward the
     * near one, and zero outside both edge zones. For example, height 1000 gives a 200 px zone,
     * and a touch at y=50 yields factors 0.75 near and 0 far, so -0.75. The interpolator eases
     * that to -0.5625, and 0.001*1000*0.5625 = 0.5625 is raised to the 0.63 minimum at density
     * 2.0, so the result is -0.63.
     */
    public final float computeTargetVelocity(float curPos, float distance, float viewSize, int fieldIndex) {
        float val = mEdgeRatio[fieldIndex];
        float val2 = mMaxScroll[fieldIndex];
        float edgeSize = clamp(val * distance, 0.0f, val2);
        float inEdge = computeEdgeFactor(curPos, edgeSize);
        float inEdge2 = computeEdgeFactor(distance - curPos, edgeSize);
        // Taking the difference lets a view smaller than two edge zones, where both factors are
        // non-zero, settle on the stronger edge.
        val = inEdge2 - inEdge;
        if (val < 0.0f) {
            val = -mInterpolator.getInterpolation(-val);
            val2 = clamp(val, -1.0f, 1.0f);
        } else {
            if (!(val > 0.0f)) {
                val2 = 0.0f;
            } else {
                val = mInterpolator.getInterpolation(val);
                val2 = clamp(val, -1.0f, 1.0f);
            }
        }
        if (val2 == 0.0f) {
            return 0.0f;
        }
        float acc = mAcceleration[fieldIndex];
        float minVel = mMinVelocity[fieldIndex];
        float maxVel = mMaxVelocity[fieldIndex];
        float velocity = acc * viewSize;
        // Only the magnitude is clamped and the sign is kept, so even a barely entered edge
        // scrolls at no less than mMinVelocity.
        if (val2 > 0.0f) {
            return clamp(velocity * val2, minVel, maxVel);
        } else {
            return -clamp(velocity * (-val2), minVel, maxVel);
        }
    }

    /**
     * Maps a distance from an edge to a strength that is 1 at the edge and falls linearly to 0 at
     * size; for example, 150 into a 200 zone gives 0.25. For edge type 1, a negative distance (a
     * touch past the edge) counts as full strength only while a scroll is running and gives 0
     * otherwise.
     */
    public final float computeEdgeFactor(float val, float size) {
        float factor = 0.0f;
        if (size == 0.0f) {
            return factor;
        }
        switch (mEdgeType) {
            case 0:
            case 1:
                if (val < size) {
                    if (val < 0.0f) {
                        if (!mAnimating || mEdgeType != 1) break;
                        return 1.0f;
                    }
                    return 1.0f - (val / size);
                }
                break;
            case 2:
                if (val < 0.0f) {
                    return val / (-size);
                }
                break;
        }
        return factor;
    }

    public final boolean handleTouchEvent(View view, MotionEvent event) {
        if (!mEnabled) {
            return false;
        }

        int action = event.getActionMasked();
        float curX, curY, horizontal, vertical;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mDownEvent = true;
                // A new press resets mDownHandled, so the next start in this gesture waits for
                // mDelay.
                mDownHandled = false;
                // fall through
            case MotionEvent.ACTION_MOVE:
                curX = event.getX();
                curY = event.getY();
                horizontal = computeTargetVelocity(curX, view.getWidth(), mTarget.getWidth(), 0);
                vertical = computeTargetVelocity(curY, view.getHeight(), mTarget.getHeight(), 1);

                mState.mX = horizontal;
                mState.mY = vertical;
                // A scroll starts only when none is running and the list has room in the vertical
                // direction. The horizontal velocity is stored but not checked here.
                if (!mAnimating && canScrollList()) {
                    if (mRunnable == null) {
                        mRunnable = new ScrollAnimationRunnable(6, this);
                    }
                    mAnimating = true;
                    mRequested = true;
                    // The first start after a press is posted after the tap timeout. Later starts
                    // in the same gesture, or any start when the delay is 0, run at once.
                    if (!mDownHandled && mDelay > 0) {
                        mTarget.postOnAnimationDelayed(mRunnable, mDelay);
                    } else {
                        mRunnable.run();
                    }
                    mDownHandled = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                advanceScroll();
                break;
        }
        return false;
    }

    /**
     * When a scroll was requested, this only clears mAnimating so the next DOWN or MOVE may start
     * one again. Otherwise it records the current ramp value and the time since mStartTime,
     * clamped to 0..mMaxElapsed, so 800 ms against the 500 ms cap becomes 500.
     */
    public final void advanceScroll() {
        EdgeScrollState state;
        int elapsed;
        if (mRequested) {
            mAnimating = false;
        } else {
            state = mState;
            long curTime = AnimationUtils.currentAnimationTimeMillis();
            elapsed = (int) (curTime - state.mStartTime);
            elapsed = elapsed > state.mMaxElapsed ? state.mMaxElapsed : (elapsed < 0 ? 0 : elapsed);
            state.mElapsed = elapsed;
            state.mValue = state.computeRamp(curTime);
            state.mLastTime = curTime;
        }
    }

    public final boolean canScrollList() {
        boolean canScrollList = false;
        EdgeScrollState state = mState;
        float velocityY = state.mY;
        // This is the sign of the vertical velocity, as -1 or 1. A zero velocity gives 0/0, which
        // is NaN and casts to 0, meaning no scroll.
        int directionY = (int) (velocityY / Math.abs(velocityY));
        if (directionY != 0) {
            int itemCount = mListView.getCount();
            if (itemCount != 0) {
                final int childCount = mListView.getChildCount();
                final int firstPosition = mListView.getFirstVisiblePosition();
                // Moving down is possible while the last item is not yet shown, or while the last
                // child's bottom lies past the list's height. Moving up is possible while the
                // first item is off-screen or the first child's top is above 0.
                if (directionY > 0) {
                    int lastVisiblePosition = firstPosition + childCount - 1;
                    if (lastVisiblePosition < itemCount - 1) {
                        canScrollList = true;
                    } else {
                        final int lastViewBottom = mListView.getChildAt(childCount - 1).getBottom();
                        if (lastViewBottom > mListView.getHeight()) {
                            canScrollList = true;
                        }
                    }
                } else {
                    if (firstPosition > 0 || mListView.getChildAt(0).getTop() < 0) {
                        canScrollList = true;
                    }
                }
            }
        }
        return canScrollList;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        handleTouchEvent(v, event);
        // Returns false so the ListView still handles every event itself.
        return false;
    }
}
