// Compile-only stand-in for AdMob's AdOverlay host as the folded library code names it.
package adsupport;

public class OverlayHost {
    public Object overlay;
}
