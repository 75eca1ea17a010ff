// Compile-only stand-in for AdMob's BaseAdView as the folded library code names it.
package adview;

import android.content.Context;
import android.widget.FrameLayout;

import adclient.AdViewController;

public class AdViewBase extends FrameLayout {
    public AdViewController controller;

    public AdViewBase(Context context) {
        super(context);
    }
}
