/*
 * Click listener for one of two paired toggle icons. Each tap inverts the Boolean stored as the
 * clicked view's tag, reads the slider value as an int, and asks MapEditActivity to redraw the
 * preview marker with both icons' states. The kind only decides argument order: kind 0 passes this
 * view's state first and the other view's second, and any other kind reverses them. Two listeners
 * built with different kinds therefore keep the two flags in fixed positions.
 */
package app.mapmaker.ui;

import android.view.View;
import android.widget.ImageView;

import com.pelrolix.mapmaker.MapEditActivity;
import com.google.android.material.slider.Slider;

public final class ToggleClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final MapEditActivity activity;
    public final ImageView toggleView;
    public final String key;
    public final Slider slider;
    public final ImageView otherView;

    public ToggleClickListener(MapEditActivity activity, ImageView toggleView, String key, Slider slider, ImageView otherView, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.toggleView = toggleView;
        this.key = key;
        this.slider = slider;
        this.otherView = otherView;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                MapEditActivity mapEditActivity = activity;
                final ImageView toggleView = this.toggleView;
                // toggleView must already hold a non-null Boolean tag, or unboxing throws
                // NullPointerException.
                toggleView.setTag(Boolean.valueOf(!((Boolean) toggleView.getTag()).booleanValue()));
                String key = this.key;
                // The cast truncates, so a slider value of 3.7 gives 3.
                int value = (int) slider.getValue();
                Boolean flag1 = (Boolean) toggleView.getTag(); // toggleView 상태
                Boolean flag2 = (Boolean) otherView.getTag();  // otherView 상태
                mapEditActivity.showPreviewMarker(key, value, flag1, flag2);
                break;
            }
            default: {
                MapEditActivity mapEditActivity = activity;
                final ImageView toggleView = this.toggleView;
                toggleView.setTag(Boolean.valueOf(!((Boolean) toggleView.getTag()).booleanValue()));
                String key = this.key;
                int value = (int) slider.getValue();
                // Reversed order: the other view's state comes first, and the state just flipped
                // comes second.
                Boolean flag1 = (Boolean) otherView.getTag();
                Boolean flag2 = (Boolean) toggleView.getTag();
                mapEditActivity.showPreviewMarker(key, value, flag1, flag2);
                break;
            }
        }
    }
}
