/*
 * Reacts to the full-screen life cycle of an app open ad owned by an AppOpenAdManager. On
 * dismissal or on a failure to show, it drops the held ad and clears the static isShowing flag. If
 * the consent state still allows ad requests, it then preloads the next ad using the host activity
 * as context.
 */
package app.editor.ui;

import android.app.Activity;
import android.util.Log;

import F1.a_2;
import F1.s_2;
import ads.ShowCompleteListener;

public final class AppOpenFullScreenCallback extends s_2 {
    public final AppOpenAdManager manager;
    public final Activity activity;
    public final ShowCompleteListener loaderCallback;

    public AppOpenFullScreenCallback(AppOpenAdManager manager, ShowCompleteListener loaderCallback, Activity activity) {
        this.manager = manager;
        this.loaderCallback = loaderCallback;
        this.activity = activity;
    }

    @Override
    public final void a() {
        // Nulling the ad is what makes the loadAd call below actually request, because loadAd
        // returns early while a fresh ad is held.
        manager.appOpenAd = null;
        AppOpenAdManager.isShowing = false;
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        loaderCallback.getClass();
        if(manager.consentManager.consentInformation.canRequestAds()) {
            manager.loadAd(this.activity);
        }
    }

    @Override
    public final void c(a_2 error) {
        manager.appOpenAd = null;
        AppOpenAdManager.isShowing = false;
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + (String) error.c);
        if(manager.consentManager.consentInformation.canRequestAds()) {
            manager.loadAd(this.activity);
        }
    }

    @Override
    public final void e() {
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }
}
