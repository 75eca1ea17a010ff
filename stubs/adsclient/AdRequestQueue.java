// Compile-only stand-in for Volley's RequestQueue as AdMob ships it as the folded library code names it.
package adsclient;

import com.google.android.gms.internal.ads.h4;
import com.google.android.gms.internal.ads.lj;

public class AdRequestQueue {
    public AdRequestQueue(h4 cache, lj network) {
    }

    public void start() {
    }
}
