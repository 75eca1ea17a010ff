// Stand-in for AdMob's AppOpenAd: static a = load, b(Activity) = show, field b.a = the
// FullScreenContentCallback. Every load ends in the callback's failure method (no fill).
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;

import F1.k_2;
import F1.s_2;
import H1.a_2;
import ads.AdRequest;

public class x6 {
    /** Holds the full-screen content callback (the SDK keeps it in a separate object). */
    public static class CallbackSlot {
        public s_2 a;
    }

    public final CallbackSlot b = new CallbackSlot();

    public static void a(Context context, String adUnitId, AdRequest request, a_2 loadCallback) {
        loadCallback.b(k_2.noFill());
    }

    public void b(Activity activity) {
        if (b.a != null) {
            b.a.e();
            b.a.a();
        }
    }
}
