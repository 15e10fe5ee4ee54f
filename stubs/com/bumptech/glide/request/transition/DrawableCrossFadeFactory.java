// Stand-in for Glide's DrawableCrossFadeFactory (no fade is drawn).
package com.bumptech.glide.request.transition;

public class DrawableCrossFadeFactory {
    public DrawableCrossFadeFactory(int duration, boolean crossFade) {
    }
}
