// Stand-in for com.google.android.material.snackbar.Snackbar: a text bar shown at the bottom of the content view.
package app.mapmaker.bar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MessageBar {
    public final BarView view;
    private final ViewGroup parent;
    private final int duration;

    private MessageBar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        view = new BarView(parent.getContext());
        view.setText(text);
    }

    // Duration as in Snackbar: 0 long, -1 short, -2 until dismissed, else milliseconds.
    public static MessageBar make(View view, CharSequence text, int duration) {
        View v = view;
        while (!(v instanceof FrameLayout) && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return new MessageBar((ViewGroup) v, text, duration);
    }

    public void show() {
        parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        int ms = duration == 0 ? 2750 : duration == -1 ? 1500 : duration;
        if (ms > 0) {
            view.postDelayed(this::dismiss, ms);
        }
    }

    public void dismiss() {
        parent.removeView(view);
    }

    public static class BarView extends TextView {
        public int animationMode;

        public BarView(Context context) {
            super(context);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            setPadding(pad, pad, pad, pad);
            setBackgroundColor(0xFF323232);
            setTextColor(Color.WHITE);
        }

        public void setAnimationMode(int mode) {
            animationMode = mode;
        }
    }
}
