// Stand-in for com.google.android.material.sidesheet.SideSheetBehavior (viewDragHelper, state,
// setStateInternal, StateSettlingTracker).
package com.google.android.material.sidesheet;

import android.os.Handler;
import android.os.Looper;

import androidx.customview.widget.ViewDragHelper;

public class SideSheetBehavior {
    public ViewDragHelper viewDragHelper;
    public int state;

    /**
     * Only stores the state; the library also notifies its callbacks.
     */
    public void setStateInternal(int state) {
        this.state = state;
    }

    // continueSettlingToState posts KindRunnable kind 15 once until it runs.
    public static final class StateSettlingTracker {
        public boolean isContinueSettlingRunnablePosted;
        public final Object behavior;
        public int targetState;

        public StateSettlingTracker(Object behavior) {
            this.behavior = behavior;
        }

        public void continueSettlingToState(int state) {
            targetState = state;
            if (!isContinueSettlingRunnablePosted) {
                // Posts on a main-thread Handler, not on the sheet view's animation.
                new Handler(Looper.getMainLooper()).post(new androidx.activity.KindRunnable(15, this));
                isContinueSettlingRunnablePosted = true;
            }
        }
    }
}
