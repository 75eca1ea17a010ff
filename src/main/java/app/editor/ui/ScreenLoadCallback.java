/*
 * Carries the two outcomes of one ad load back to a screen: b clears that screen's interstitialAd
 * field on failure, and d stores the delivered ad in it on success. Both methods cast the held
 * activity by the action code, so the activity passed in must be of the matching class or the cast
 * throws. Only codes 0, 1 and 4 log the failure.
 */
package app.editor.ui;

import android.app.Activity;
import android.util.Log;

import com.garromex.famouseplacesbackgroundedit.Places_Background_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_BgSecond_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_FirstEditing_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_First_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_MyCreate_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_SecondEditing_Screen;

/**
 * Load callback shared by several screens; action selects which screen field gets the loaded
 * interstitial.FullScreenAd or is cleared.
 */
public final class ScreenLoadCallback extends H1.a_2 {

    /**
     * 0 is Places_Background_Screen, 1 Places_BgSecond_Screen, 2 Places_FirstEditing_Screen, 3
     * Places_First_Screen, 4 Places_MyCreate_Screen, and any other value
     * Places_SecondEditing_Screen.
     */
    public final int action;

    /**
     * Held as a plain Activity; each method casts it according to action.
     */
    public final Activity activity;

    public ScreenLoadCallback(Activity activity, int action) {
        super();
        this.action = action;
        this.activity = activity;
    }

    /**
     * Clearing the field on failure leaves null for screens that test interstitialAd before
     * showing, as ConfirmDialogClickListener does.
     */
    @Override
    public final void b(F1.k_2 error) {
        switch (action) {
            case 0:
                ((Places_Background_Screen) this.activity).interstitialAd = null;
                Log.e("Tag", "load Errror : " + error);
                return;
            case 1:
                ((Places_BgSecond_Screen) this.activity).interstitialAd = null;
                Log.e("Tag", "load Errror : " + error);
                return;
            case 2:
                ((Places_FirstEditing_Screen) this.activity).interstitialAd = null;
                return;
            case 3:
                ((Places_First_Screen) this.activity).interstitialAd = null;
                return;
            case 4:
                ((Places_MyCreate_Screen) this.activity).interstitialAd = null;
                Log.e("Tag", "load Errror : " + error);
                return;
            default:
                ((Places_SecondEditing_Screen) this.activity).interstitialAd = null;
                return;
        }
    }

    /**
     * The ad arrives untyped and is cast to interstitial.FullScreenAd; a later load for the same
     * screen replaces any ad stored earlier.
     */
    @Override
    public final void d(Object ad) {
        switch (this.action) {
            case 0:
                interstitial.FullScreenAd backgroundAd = (interstitial.FullScreenAd) ad;
                ((Places_Background_Screen) this.activity).interstitialAd = backgroundAd;
                break;
            case 1:
                interstitial.FullScreenAd bgSecondAd = (interstitial.FullScreenAd) ad;
                ((Places_BgSecond_Screen) this.activity).interstitialAd = bgSecondAd;
                break;
            case 2:
                interstitial.FullScreenAd firstEditingAd = (interstitial.FullScreenAd) ad;
                ((Places_FirstEditing_Screen) this.activity).interstitialAd = firstEditingAd;
                break;
            case 3:
                interstitial.FullScreenAd firstScreenAd = (interstitial.FullScreenAd) ad;
                ((Places_First_Screen) this.activity).interstitialAd = firstScreenAd;
                break;
            case 4:
                interstitial.FullScreenAd myCreateAd = (interstitial.FullScreenAd) ad;
                ((Places_MyCreate_Screen) this.activity).interstitialAd = myCreateAd;
                break;
            default:
                interstitial.FullScreenAd secondEditingAd = (interstitial.FullScreenAd) ad;
                ((Places_SecondEditing_Screen) this.activity).interstitialAd = secondEditingAd;
                break;
        }
    }

}
