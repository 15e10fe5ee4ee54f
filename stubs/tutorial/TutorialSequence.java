// Stand-in for com.getkeepsafe.taptargetview.TapTargetSequence: shows each target in turn as an overlay
// over the window that dims everything but a circle around the target.
package tutorial;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.Queue;

public class TutorialSequence {
    public final Queue<TutorialTarget> targets = new LinkedList<>();
    public boolean started;
    public Listener listener;
    private final Activity activity;

    public TutorialSequence(Activity activity) {
        this.activity = activity;
    }

    public interface Listener {
        void onSequenceFinish();

        void onSequenceStep(TutorialTarget last, boolean clicked);

        void onSequenceCanceled(TutorialTarget last);
    }

    // Shows the next target, or reports the end of the sequence when none is left.
    public void start() {
        TutorialTarget target = targets.poll();
        if (target == null) {
            if (listener != null) listener.onSequenceFinish();
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The overlay appears at once, where the library's view animates in.
        decor.addView(new Overlay(activity, target), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private final class Overlay extends FrameLayout {
        private final TutorialTarget target;
        private final LinearLayout texts;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float density;
        private float cx, cy, r;

        Overlay(Context context, TutorialTarget target) {
            super(context);
            this.target = target;
            density = context.getResources().getDisplayMetrics().density;
            setWillNotDraw(false);
            texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (24 * density);
            texts.setPadding(pad, 0, pad, 0);
            texts.addView(text(target.title, 20));
            texts.addView(text(target.description, 16));
            addView(texts, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        private TextView text(String s, int size) {
            TextView v = new TextView(getContext());
            v.setText(s);
            v.setTextSize(size);
            v.setTextColor(Color.WHITE);
            return v;
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r2, int b) {
            super.onLayout(changed, l, t, r2, b);
            int[] at = new int[2], own = new int[2];
            getLocationInWindow(own);
            r = target.radius * density;
            if (target.view != null) {
                target.view.getLocationInWindow(at);
                cx = at[0] - own[0] + target.view.getWidth() / 2f;
                cy = at[1] - own[1] + target.view.getHeight() / 2f;
            } else {
                cx = getWidth() / 2f;
                cy = -r;
            }
            float gap = 16 * density;
            texts.setY(cy < getHeight() / 2f ? cy + r + gap : cy - r - gap - texts.getHeight());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            // Only a dimmed layer and the target circle are drawn, with no outer circle or
            // animation as in the library.
            path.addCircle(cx, cy, r, Path.Direction.CW);
            paint.setColor(0xCC000000);
            canvas.drawPath(path, paint);
            if (!target.transparent) {
                paint.setColor(0x66FFFFFF);
                canvas.drawCircle(cx, cy, r, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            if (e.getAction() != MotionEvent.ACTION_UP) return true;
            float dx = e.getX() - cx, dy = e.getY() - cy;
            if (dx * dx + dy * dy <= r * r) {
                ((ViewGroup) getParent()).removeView(this);
                if (listener != null) listener.onSequenceStep(target, true);
                start();
            } else if (target.cancelable) {
                ((ViewGroup) getParent()).removeView(this);
                if (listener != null) listener.onSequenceCanceled(target);
            }
            return true;
        }
    }
}
