/*
 * Builds a started request queue with an "admob_volley" disk cache in the app cache directory,
 * using this interceptor as its handler. The handler checks three things in turn: request.b is 0,
 * request.c matches the pattern stored in the config flags under a8.w4, and Google Play services
 * passes the availability check. Only when all three hold does it try GmscoreAssetClient.fetch. A
 * non-null result is logged and returned. A null result is logged as a failure. Every other case,
 * including that failure, falls through to the superclass's b.
 */
package app.debug;

import adsclient.AdClientConfig;
import adsclient.AdRequestQueue;
import adsclient.ClientServices;
import adsutil.ClientUtil;
import assetclient.GmscoreAssetClient;
import availability.ApiAvailability;

import android.content.Context;

import com.google.android.gms.internal.ads.P1_2;
import com.google.android.gms.internal.ads.U3_2;
import com.google.android.gms.internal.ads.X3_2;
import com.google.android.gms.internal.ads.a8;
import com.google.android.gms.internal.ads.h4;
import com.google.android.gms.internal.ads.lj;

import java.io.File;
import java.util.regex.Pattern;

public final class GmscoreAssetInterceptor extends lj {
    public final Context context;

    public GmscoreAssetInterceptor(Context context, P1_2 base) {
        super(base);
        this.context = context;
    }

    public static AdRequestQueue newRequestQueue(Context context) {
        GmscoreAssetInterceptor interceptor;
        P1_2 base = new P1_2(23);
        File cacheDir = context.getCacheDir();
        interceptor = new GmscoreAssetInterceptor(context, base);
        AdRequestQueue queue = new AdRequestQueue(new h4(new File(new File(cacheDir, "admob_volley").getPath())), interceptor);
        // The queue is started before it is returned, so callers can add requests right away.
        queue.start();
        return queue;
    }

    @Override
    public final U3_2 b(X3_2 request) {
        U3_2 response;
        if (request.b == 0) {
            if (Pattern.matches((String) AdClientConfig.instance.flags.get(a8.w4), request.c)) {
                ClientUtil clientUtil = ClientServices.instance.util;
                // Serve the asset through Google Play services when it is available
                if (ApiAvailability.instance.checkAvailability(this.context, 13400000) == 0) {
                    response = new GmscoreAssetClient(this.context).fetch(request);
                    if (response != null) {
                        StringBuilder sb = new StringBuilder("Got gmscore asset response: ");
                        sb.append(request.c);
                        RequestLog.log(sb.toString());
                        return response;
                    }
                    StringBuilder sb2 = new StringBuilder("Failed to get gmscore asset response: ");
                    sb2.append(request.c);
                    RequestLog.log(sb2.toString());
                }
            }
        }
        // Reached whenever a condition above fails or the fetch returns null.
        return super.b(request);
    }

}
