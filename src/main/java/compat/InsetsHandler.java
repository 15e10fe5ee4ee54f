package compat;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

/** Kind 7: pads the view by the system bars so the content stays clear of them. */
public final class InsetsHandler implements View.OnApplyWindowInsetsListener {
    public final int kind;

    public InsetsHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
