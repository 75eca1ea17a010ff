// Compile-only stand-in for Material's CarouselLayoutManager (minified members) as the folded library code names it.
package com.google.android.material.carousel;

public class CarouselLayoutManager {
    public void l0() {
    }
}
