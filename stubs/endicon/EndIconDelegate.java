// Stand-in for Material's ClearTextEndIconDelegate (updateIcon = animateIcon); nothing builds one.
package endicon;

public abstract class EndIconDelegate {
    public abstract void updateIcon(boolean show);
}
