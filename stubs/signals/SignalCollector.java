// Compile-only stand-in for an AdMob signal collector as the folded library code names it.
package signals;

import com.google.android.gms.internal.ads.Xq;

public class SignalCollector {
    public Xq pendingQueue;
}
