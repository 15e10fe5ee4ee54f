/*
 * Adjusts what accessibility services see, for two kinds of host chosen by mMode. In mode 0 the
 * host is a NestedScrollView presented as a plain ScrollView: events carry its scroll position and
 * range, the node offers only the scroll directions still available, and scroll actions move it by
 * one visible page. In every other mode, events and actions use the default handling. Node info
 * there comes from the platform delegate and is then detached from its parent when DrawerLayout
 * excludes the child.
 */
package app.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

public final class ScrollAccessibilityDelegate extends androidx.core.view.AccessibilityDelegateCompat {
    public final int mMode;

    public ScrollAccessibilityDelegate(int mode) {
        super();
        mMode = mode;
    }

    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        switch (mMode) {
            case 0:
                super.onInitializeAccessibilityEvent(host, event);
                NestedScrollView nestedScrollView = (NestedScrollView) host;
                event.setClassName(ScrollView.class.getName());
                // A scroll range of 0 means the content fits, so the event is marked not
                // scrollable.
                final boolean scrollable = nestedScrollView.getScrollRange() > 0;
                event.setScrollable(scrollable);
                event.setScrollX(nestedScrollView.getScrollX());
                event.setScrollY(nestedScrollView.getScrollY());
                event.setMaxScrollX(nestedScrollView.getScrollX());
                event.setMaxScrollY(nestedScrollView.getScrollRange());
                break;
            default:
                super.onInitializeAccessibilityEvent(host, event);
                break;
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, accessibility.NodeInfo info) {
        switch (mMode) {
            case 0:
                View.AccessibilityDelegate delegate = originalDelegate;
                AccessibilityNodeInfo nodeInfo = info.nodeInfo;
                // The base info comes from the platform delegate through the wrapped
                // AccessibilityNodeInfo, and the class name and scroll actions are then added on
                // top.
                delegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
                NestedScrollView scrollView = (NestedScrollView) host;
                info.setClassName(ScrollView.class.getName());
                // A disabled or non-scrolling view gets no scroll actions. At the top only forward
                // and down are offered, at the full range only backward and up, and in between all
                // four.
                if (scrollView.isEnabled()) {
                    final int scrollRange = scrollView.getScrollRange();
                    if (scrollRange > 0) {
                        info.setScrollable(true);
                        if (scrollView.getScrollY() > 0) {
                            info.addAction(accessibility.NodeAction.SCROLL_BACKWARD);
                            info.addAction(accessibility.NodeAction.SCROLL_UP);
                        }

                        if (scrollView.getScrollY() < scrollRange) {
                            info.addAction(accessibility.NodeAction.SCROLL_FORWARD);
                            info.addAction(accessibility.NodeAction.SCROLL_DOWN);
                        }
                    }
                }
                break;
            default:
                originalDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
                // When DrawerLayout.includeChildForAccessibility(host) is false, the node gets no parent: both the virtual
                // parent id and the real parent are cleared.
                if (!DrawerLayout.includeChildForAccessibility(host)) {
                    info.parentVirtualId = -1;
                    info.nodeInfo.setParent(null);
                }
                break;
        }
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        switch (mMode) {
            case 0:
                boolean handled;
                result: {
                    handled = true;
                    // The superclass gets the first chance, and only actions it leaves unhandled
                    // are served here; a disabled view reports false.
                    if (!super.performAccessibilityAction(host, action, args)) {
                        NestedScrollView scrollView = (NestedScrollView) host;
                        if (!scrollView.isEnabled()) {
                            handled = false;
                        } else {
                            Rect visibleRect = new Rect();
                            int viewportHeight = scrollView.getHeight();
                            // The on-screen visible height replaces the full height only when the
                            // view has no transform, since with a transform the global rectangle
                            // is not in the view's own units. The padding is then removed to get
                            // one page.
                            if (scrollView.getMatrix().isIdentity()
                                    && scrollView.getGlobalVisibleRect(visibleRect)) {
                                viewportHeight = visibleRect.height();
                            }

                            viewportHeight = viewportHeight
                                    - scrollView.getPaddingBottom() - scrollView.getPaddingTop();
                            // 4096 scrolls forward, 8192 scrolls backward
                            if (action != 4096) {
                                // Backward and scroll-up share this branch, while scroll-down
                                // falls through to the forward computation below. Any other action
                                // is reported as not handled.
                                if (action != 8192 && action != android.R.id.accessibilityActionScrollUp) {
                                    if (action != android.R.id.accessibilityActionScrollDown) {
                                        handled = false;
                                        break result;
                                    }
                                } else {
                                    // action is reused to hold the target y: one page up, but not
                                    // above 0. From scrollY 300 with an 800 px page the target is
                                    // 0, a scroll of -300; at scrollY 0 nothing moves and false is
                                    // returned.
                                    action = Math.max(scrollView.getScrollY() - viewportHeight, 0);
                                    if (action != scrollView.getScrollY()) {
                                        // dx is the negated scrollX, so the scroll also returns
                                        // the view to horizontal position 0.
                                        scrollView.smoothScrollBy(0
                                                        - scrollView.getScrollX(), action
                                                        - scrollView.getScrollY(), true);
                                    } else {
                                        handled = false;
                                    }
                                    break result;
                                }
                            }

                            // The forward target is one page down, capped at the scroll range.
                            // scrollY 300, a page of 800 and a range of 1500 give 1100, a scroll
                            // of 800; when already at the range, false is returned.
                            viewportHeight = Math.min(scrollView.getScrollY() + viewportHeight, scrollView.getScrollRange());
                            if (viewportHeight != scrollView.getScrollY()) {
                                scrollView.smoothScrollBy(0
                                                - scrollView.getScrollX(), viewportHeight
                                                - scrollView.getScrollY(), true);
                            } else {
                                handled = false;
                            }
                        }
                    }
                }
                return handled;
            default:
                return super.performAccessibilityAction(host, action, args);
        }
    }
}
