/*
 * Tracks the activity in front and shows an app open ad whenever the whole process returns to the
 * foreground. The class registers itself both for per-activity callbacks, which keep
 * currentActivity up to date, and with ProcessLifecycleOwner, whose onStart decides between
 * skipping, showing and loading an ad. The static flags in Places_Background_Screen and
 * AppOpenAdManager.isShowing are shared with other screens and gate that decision.
 */
package com.garromex.famouseplacesbackgroundedit;

import callbacks.LoaderCallback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.editor.ui.AppOpenAdManager;
import app.editor.ui.AppOpenFullScreenCallback;

import com.google.android.gms.internal.ads.x6;

import java.util.Date;


public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    public AppOpenAdManager adManager;
    /**
     * The activity an ad is shown over; it is only null before the first activity start.
     */
    public Activity currentActivity;
    @Override
    public final void onActivityStarted(Activity activity) {
        // The activity is left unchanged while an ad is on screen, so an activity started during
        // the ad is not recorded as the target.
        if (!AppOpenAdManager.isShowing) {
            this.currentActivity = activity;
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Both registrations happen before any activity starts, so the first foreground start
        // already reaches onStart.
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        this.adManager = new AppOpenAdManager(this);
    }

    /**
     * ProcessLifecycleOwner calls this once per move of the whole app to the foreground, not for
     * each activity.
     */
    @Override
    public final void onStart(LifecycleOwner owner) {
        // Each flag suppresses the app open ad once, then is cleared
        if (Places_Background_Screen.exitRequested) {
            Places_Background_Screen.exitRequested = false;
        } else if (Places_Background_Screen.isLoading) {
            Places_Background_Screen.isLoading = false;
        } else {
            AppOpenAdManager appOpenAdManager = this.adManager;
            Activity activity = this.currentActivity;
            LoaderCallback loaderCallback = new LoaderCallback(8);
            if (AppOpenAdManager.isShowing) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
                return;
            }
            // A loaded ad is only shown within four hours of loading
            if (appOpenAdManager.appOpenAd == null || new Date().getTime() - appOpenAdManager.loadTime >= 14400000) {

                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                if (appOpenAdManager.consentManager.consentInformation.canRequestAds()) {
                    // Nothing is shown on this start; a successfully loaded ad can be shown at a
                    // later foreground start.
                    appOpenAdManager.loadAd(appOpenAdManager.application.currentActivity);
                }
            } else {
                Log.d("AppOpenAdManager", "Will show ad.");
                x6 appOpenAd = appOpenAdManager.appOpenAd;
                AppOpenFullScreenCallback appOpenFullScreenCallback = new AppOpenFullScreenCallback(appOpenAdManager, loaderCallback, activity);
                appOpenAd.b.a = appOpenFullScreenCallback;
                // The flag is set before display, so onActivityStarted stops replacing
                // currentActivity and a repeated onStart returns early.
                AppOpenAdManager.isShowing = true;
                appOpenAd.b(activity);
            }
        }
    }


    /**
     * The remaining callbacks are required by ActivityLifecycleCallbacks and have nothing to do
     * here.
     */
    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }


    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
