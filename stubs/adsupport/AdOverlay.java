// Compile-only stand-in for AdMob's AdOverlay as the folded library code names it.
package adsupport;

import android.app.Activity;

public class AdOverlay {
    public Activity activity;
}
