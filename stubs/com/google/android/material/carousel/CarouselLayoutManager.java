// Stand-in for com.google.android.material.carousel.CarouselLayoutManager (refreshKeylineState).
package com.google.android.material.carousel;

public class CarouselLayoutManager {
    /**
     * Does nothing here.
     */
    public void refreshKeylineState() {
    }
}
