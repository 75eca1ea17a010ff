// Compile-only stand-in for AdMob's debug logger as the folded library code names it.
package app.debug;

public class AdDebugLog {
    public static void reportError(String message, Throwable throwable) {
    }
}
