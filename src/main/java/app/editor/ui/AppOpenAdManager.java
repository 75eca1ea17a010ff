/*
 * Requests app open ads and holds the most recent one together with its load time. loadAd starts
 * no new request while isLoading is set, and it skips the request while a held ad is under four
 * hours old. AppOpenAdLoadCallback fills in appOpenAd and loadTime when a load ends.
 * AppOpenFullScreenCallback clears appOpenAd after the ad is dismissed or fails to show.
 */
package app.editor.ui;

import android.content.Context;

import com.garromex.famouseplacesbackgroundedit.MyApplication;
import com.google.android.gms.internal.ads.x6;

import adrequest.AdRequestBuilder;
import ads.AdRequest;
import app.consent.ConsentManager;

import java.util.Date;
import com.garromex.famouseplacesbackgroundedit.R;

/**
 * Loads app open ads and keeps the last loaded one.
 */
public final class AppOpenAdManager {

    public final MyApplication application;
    public final ConsentManager consentManager;
    public x6 appOpenAd;
    public boolean isLoading;

    public long loadTime;
    /**
     * This flag is static, so every manager instance shares it; the full-screen callback sets it
     * back to false.
     */
    public static boolean isShowing;

    public AppOpenAdManager(MyApplication application) {
        this.application = application;
        consentManager = ConsentManager.getInstance(application.getApplicationContext());
        appOpenAd = null;
        isLoading = false;
        loadTime = 0L;
    }

    /** Request an ad. */
    public final void loadAd(Context context) {
        if(!isLoading){
            // A loaded ad is kept for up to four hours.
            if(appOpenAd != null && (new Date()).getTime() - loadTime<(long)14400000){
                return;
            }
            isLoading = true;
            AdRequestBuilder requestBuilder = new AdRequestBuilder(6);
            AdRequest request = new AdRequest(requestBuilder);
            x6.a(context,
                    application.getString(R.string.app_open_ad), request,
                    new AppOpenAdLoadCallback(this));
        }
    }
}
