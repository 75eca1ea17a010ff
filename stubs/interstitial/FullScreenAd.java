// Stand-in for AdMob's InterstitialAd. Every load ends in the callback's failure method (no fill),
// so the screens never hold an ad and go on as without one.
package interstitial;

import android.app.Activity;
import android.content.Context;

import F1.k_2;
import F1.s_2;
import H1.a_2;
import ads.AdRequest;

public class FullScreenAd {
    public s_2 contentCallback;

    public static void load(Context context, String adUnitId, AdRequest request, a_2 loadCallback) {
        loadCallback.b(k_2.noFill());
    }

    public void show(Activity activity) {
        if (contentCallback != null) {
            contentCallback.e();
            contentCallback.a();
        }
    }

    public void setContentCallback(s_2 callback) {
        this.contentCallback = callback;
    }
}
