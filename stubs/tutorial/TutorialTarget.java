// Stand-in for com.getkeepsafe.taptargetview.TapTarget: a view to point at with a title and a description.
package tutorial;

import android.view.View;

public class TutorialTarget {
    public final View view;
    public final String title;
    public final String description;
    public int id;
    public boolean cancelable = true;
    // Radius of the target circle in dp.
    public int radius = 44;
    public boolean transparent;

    public TutorialTarget(View view, String title, String description) {
        this.view = view;
        this.title = title;
        this.description = description;
    }
}
