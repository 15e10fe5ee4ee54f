// Stand-in for androidx.core.widget.NestedScrollView: a FrameLayout that measures its child
// unbounded in height and has a public scroll range; smoothScrollBy(dx, dy,
// withNestedScrolling), here a plain scroll by the offsets. It handles no scroll actions itself.
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NestedScrollView extends FrameLayout {
    public NestedScrollView(Context context) {
        super(context);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int childWidthSpec = getChildMeasureSpec(widthSpec,
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed, lp.width);
        child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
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

    public void smoothScrollBy(int dx, int dy, boolean withNestedScrolling) {
        scrollBy(dx, dy);
    }
}
