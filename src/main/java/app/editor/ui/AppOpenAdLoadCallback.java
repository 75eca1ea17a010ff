/*
 * Reports the result of an app open ad load to its AppOpenAdManager. Both outcomes clear the
 * loading flag so that loadAd may request again, and a success also stores the ad and its load
 * time.
 */
package app.editor.ui;

import android.util.Log;

import com.google.android.gms.internal.ads.x6;

import H1.a_2;
import F1.k_2;

import java.util.Date;

public final class AppOpenAdLoadCallback extends a_2 {

    public final AppOpenAdManager manager;

    public AppOpenAdLoadCallback(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void b(k_2 error) {
        manager.isLoading = false;
        Log.d("AppOpenAdManager", "onAdFailedToLoad: " + (String) error.c);
    }

    @Override
    public final void d(Object ad) {

        x6 appOpenAd = (x6)ad;
        manager.appOpenAd = appOpenAd;
        manager.isLoading = false;
        // This is milliseconds since the epoch, which loadAd compares against its four-hour limit.
        manager.loadTime = (new Date()).getTime();
        Log.d("AppOpenAdManager", "onAdLoaded.");
    }
}
