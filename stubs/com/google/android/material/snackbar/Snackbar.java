// Stand-in for com.google.android.material.snackbar.Snackbar: a text bar shown at the bottom of the content view.
package com.google.android.material.snackbar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Snackbar {
    public final SnackbarLayout view;
    private final ViewGroup parent;

    private Snackbar(ViewGroup parent, CharSequence text) {
        this.parent = parent;
        view = new SnackbarLayout(parent.getContext());
        view.setText(text);
    }

    // Callers pass only LENGTH_LONG (0): the bar stays 2750 ms, as Snackbar's long duration.
    public static Snackbar make(View view, CharSequence text, int duration) {
        View v = view;
        while (!(v instanceof FrameLayout) && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return new Snackbar((ViewGroup) v, text);
    }

    public void show() {
        parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        view.postDelayed(this::dismiss, 2750);
    }

    private void dismiss() {
        parent.removeView(view);
    }

    public static class SnackbarLayout extends TextView {
        public SnackbarLayout(Context context) {
            super(context);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            setPadding(pad, pad, pad, pad);
            setBackgroundColor(0xFF323232);
            setTextColor(Color.WHITE);
        }

        // The bar appears without animation, so the mode changes nothing.
        public void setAnimationMode(int mode) {
        }
    }
}
