// Stand-in for AdMob's banner AdView. No ad is ever served here:
// loadAd ends with no fill, so the view stays empty and the screen goes on as without an ad.
package ads;

import android.content.Context;
import android.widget.FrameLayout;

import F1.c_2;
import F1.k_2;

public class AdView extends FrameLayout {
    public String adUnitId;
    public AdSize adSize;
    public c_2 adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Fails synchronously; AdMob's loadAd reports results asynchronously.
     */
    public void loadAd(AdRequest request) {
        if (adListener != null) {
            adListener.c(k_2.noFill());
        }
    }
}
