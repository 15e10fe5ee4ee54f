package app.ui;

/**
 * Ramp state of EdgeScrollListener: mStartTime and mLastTime (stop time) bound the ramp, mOffset is
 * the time of the last scroll step, mX/mY the target velocities in px/ms, mRampDuration the ramp-up,
 * mMaxElapsed the longest ramp-down, mElapsed the ramp-down in use and mValue the value at stop.
 */
public final class EdgeScrollState {
    public long mStartTime;
    public long mLastTime;
    public long mOffset;
    public float mX;
    public float mY;
    public int mRampDuration;
    public int mMaxElapsed;
    public int mElapsed;
    public float mValue;

    /**
     * 0 before the start, rises to 0.5 over the ramp-up, and after the stop goes from
     * 1 - mValue to 1 over the ramp-down.
     */
    public float computeRamp(long now) {
        if (now < mStartTime) {
            return 0.0f;
        }
        if (mLastTime < 0 || now < mLastTime) {
            return 0.5f * EdgeScrollListener.clamp((now - mStartTime) / (float) mRampDuration, 0.0f, 1.0f);
        }
        return (1.0f - mValue) + mValue * EdgeScrollListener.clamp((now - mLastTime) / (float) mElapsed, 0.0f, 1.0f);
    }
}
