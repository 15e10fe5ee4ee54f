// Stand-in for com.google.android.material.slider.Slider: a draggable track between android:valueFrom and android:valueTo.
package com.google.android.material.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class Slider extends View {
    private static final String NS = "http://schemas.android.com/apk/res/android";
    private final ArrayList<OnChangeListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float from;
    private final float to;
    private float value;

    public Slider(Context context) {
        this(context, null);
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        from = attr(attrs, "valueFrom", 0);
        // The top defaults to 200 here; the library's valueTo defaults to 1.
        to = attr(attrs, "valueTo", 200);
        value = from;
        // Fixed colour; the library takes its colours from the theme.
        paint.setColor(0xFF3F51B5);
    }

    private static float attr(AttributeSet attrs, String name, float def) {
        String v = attrs == null ? null : attrs.getAttributeValue(NS, name);
        return v == null ? def : Float.parseFloat(v);
    }

    public interface OnChangeListener {
        void onValueChange(Slider slider, float value, boolean fromUser);
    }

    public void addOnChangeListener(OnChangeListener listener) {
        listeners.add(listener);
    }

    public float getValue() {
        return value;
    }

    public void setValue(float v) {
        change(v, false);
    }

    private void change(float v, boolean fromUser) {
        // Clamps into range, where the library throws for a value outside valueFrom to valueTo.
        v = Math.max(from, Math.min(to, v));
        if (v == value) return;
        value = v;
        invalidate();
        for (OnChangeListener l : listeners) {
            l.onValueChange(this, v, fromUser);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int h = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize(h, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 4f, cy = getHeight() / 2f, w = getWidth() - 2 * r;
        float x = r + w * (value - from) / (to - from);
        paint.setStrokeWidth(r / 2);
        canvas.drawLine(r, cy, r + w, cy, paint);
        canvas.drawCircle(x, cy, r, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float r = getHeight() / 4f, w = getWidth() - 2 * r;
        if (w > 0) {
            change(from + (to - from) * (e.getX() - r) / w, true);
        }
        return true;
    }
}
