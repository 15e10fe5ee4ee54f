// Stand-in for androidx.core.widget.NestedScrollView: a vertical ScrollView with a public scroll
// range; u = smoothScrollBy(dx, dy, withNestedScrolling).
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class NestedScrollView extends ScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getScrollRange() {
        if (getChildCount() == 0) {
            return 0;
        }
        View child = getChildAt(0);
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        return Math.max(0, child.getHeight() + lp.topMargin + lp.bottomMargin
                - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    public void u(int dx, int dy, boolean withNestedScrolling) {
        smoothScrollBy(dx, dy);
    }
}
