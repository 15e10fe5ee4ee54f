// Stand-in for Glide's DrawableCrossFadeFactory (no fade is drawn).
package app.mapmaker.fade;

public class FadeFactory {
    public FadeFactory(int duration, boolean crossFade) {
    }
}
