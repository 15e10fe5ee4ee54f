package scroll;

import android.graphics.Rect;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.pelrolix.mapmaker.MapEditActivity;

import tutorial.TutorialSequence;
import tutorial.TutorialTarget;

/**
 * Scrolls the expanded menu bar so that the button of the next tutorial target is on screen.
 * Target k points at viewIds[k]; targets 101 and 102 come first and sit outside the bar.
 */
public final class MenuScrollListener implements TutorialSequence.Listener {
    public MapEditActivity activity;
    public int[] viewIds;
    public HorizontalScrollView scrollView;
    public View menuView;

    public MenuScrollListener() {
    }

    @Override
    public final void onSequenceFinish() {
    }

    @Override
    public final void onSequenceStep(TutorialTarget last, boolean clicked) {
        int next = last.id >= 100 ? 0 : last.id + 1;
        if (next >= viewIds.length) {
            return;
        }
        View button = menuView.findViewById(viewIds[next]);
        Rect rect = new Rect();
        button.getDrawingRect(rect);
        scrollView.offsetDescendantRectToMyCoords(button, rect);
        scrollView.scrollTo(rect.centerX() - scrollView.getWidth() / 2, 0);
    }

    @Override
    public final void onSequenceCanceled(TutorialTarget last) {
    }
}
