// Compile-only stand-in for an AdMob debug-menu task that continues on a second executor as the folded library code names it.
package app.debug;

import com.google.android.gms.internal.ads.Td;

public class AdDebugTask implements Runnable {
    public AdDebugTask(AdDebugState owner, Td next, int flag) {
    }

    @Override
    public void run() {
    }
}
