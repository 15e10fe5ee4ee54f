// Stand-in for com.google.android.material.carousel.CarouselLayoutManager (o0: refresh the keylines).
package com.google.android.material.carousel;

public class CarouselLayoutManager {
    public void o0() {
    }
}
