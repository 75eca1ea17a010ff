/*
 * Both callbacks, a() and c(error), end in clearAd. clearAd casts the stored activity to the class
 * that screen names and nulls its interstitialAd field.
 */
package com.google.ads.mediation;

import android.app.Activity;

import com.garromex.famouseplacesbackgroundedit.Places_Background_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_BgSecond_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_FirstEditing_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_First_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_MyCreate_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_SecondEditing_Screen;

import F1.a_2;
import F1.s_2;

/**
 * Full-screen callback of the interstitials; screen selects whose interstitial field is
 * dropped once the ad was dismissed or failed to show, so a shown ad is never shown again.
 * 1 Background, 2 BgSecond, 3 FirstEditing, 4 First (splash), 5 MyCreate, 6 SecondEditing.
 */
public final class InterstitialDismissCallback extends s_2 {
    public final Activity activity;
    public final int screen;

    /**
     * screen must match the activity's class; a mismatch makes the cast in clearAd throw
     * ClassCastException.
     */
    public InterstitialDismissCallback(Activity activity, int screen) {
        this.activity = activity;
        this.screen = screen;
    }

    @Override
    public final void a() {
        clearAd();
    }

    /**
     * The error passed in is not read; the field is dropped just as in a().
     */
    @Override
    public final void c(a_2 error) {
        clearAd();
    }

    private void clearAd() {
        switch (screen) {
            case 1:
                ((Places_Background_Screen) activity).interstitialAd = null;
                return;
            case 2:
                ((Places_BgSecond_Screen) activity).interstitialAd = null;
                return;
            case 3:
                ((Places_FirstEditing_Screen) activity).interstitialAd = null;
                return;
            case 4:
                ((Places_First_Screen) activity).interstitialAd = null;
                return;
            case 5:
                ((Places_MyCreate_Screen) activity).interstitialAd = null;
                return;
            // Any value other than 1 to 5 lands here, not only 6, so an unknown screen is cast to
            // Places_SecondEditing_Screen.
            default:
                ((Places_SecondEditing_Screen) activity).interstitialAd = null;
        }
    }
}
