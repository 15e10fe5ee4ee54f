// Stand-in for Glide's DrawableTransitionOptions (images appear without a fade).
package app.mapmaker.transition;

public class TransitionSettings {
    public Object factory;
}
