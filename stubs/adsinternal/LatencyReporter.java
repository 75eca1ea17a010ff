// Compile-only stand-in for AdMob's latency reporter as the folded library code names it.
package adsinternal;

import com.google.android.gms.internal.ads.nl;

public class LatencyReporter {
    public static void reportLatency(nl timing, String key, long time) {
    }
}
