// Compile-only stand-in for an AdMob debug-menu runnable as the folded library code names it.
package app.debug;

public class AdDebugRunnable implements Runnable {
    public AdDebugRunnable(AdDebugState owner, int mode) {
    }

    @Override
    public void run() {
    }
}
