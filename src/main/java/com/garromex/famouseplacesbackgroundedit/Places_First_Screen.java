package com.garromex.famouseplacesbackgroundedit;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdRequest;

import adrequest.AdRequestBuilder;

import app.consent.ConsentManager;
import app.editor.ui.ScreenLoadCallback;
import app.tasks.ActionRunner;

import com.garromex.famouseplacesbackgroundedit.Library.Places_NotificationDisplay;

import interstitial.FullScreenAd;

import java.util.Calendar;

/**
 * The launcher: arms the daily reminder, loads the interstitial if consent allows ads and, after
 * a short delay, opens Places_Background_Screen through ActionRunner 17.
 */
public class Places_First_Screen extends AppCompatActivity {
    /**
     * Set by ScreenLoadCallback 3 when the interstitial loads; null when nothing is loaded.
     */
    public FullScreenAd interstitialAd;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_first_screen);
        scheduleReminder();
        // The consent manager holds the consent information; the interstitial is requested only
        // when it allows ads.
        ConsentManager consentManager = ConsentManager.getInstance(getApplicationContext());
        if (consentManager.consentInformation.canRequestAds()) {
            FullScreenAd.load(this, getString(R.string.interstitial_ad), new AdRequest(new AdRequestBuilder(6)), new ScreenLoadCallback(this, 3));
        }
        // Runs on the main thread after 3000 ms, whether or not the interstitial has loaded by
        // then.
        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunner(17, this), 3000);
    }

    /**
     * Arms the first daily reminder for the next 9:30; Places_NotificationDisplay re-arms itself
     * for the day after each time it fires. Both set the receiver's one alarm, so each start
     * replaces the pending alarm.
     */
    private void scheduleReminder() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 30);
        // Milliseconds are left as they were when the Calendar was created, so the trigger can
        // fall up to a second after 9:30:00.
        calendar.set(Calendar.SECOND, 0);
        // A start at exactly 9:30:00 or later moves the reminder to tomorrow. For example, a start
        // at 10:15 fires at 9:30 the next day, and a start at 8:00 fires at 9:30 today.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        Places_NotificationDisplay.schedule(this, calendar.getTimeInMillis());
    }
}
