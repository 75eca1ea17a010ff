// Compile-only stand-in for AdMob's zzt runtime singletons (clock, error reporter) as the folded library code names it.
package adsinternal;

public class AdServices {
    public static AdServices instance;
    public Object clock;
    public ErrorReporter errorReporter;

    public static class ErrorReporter {
        public void report(String where, Throwable throwable) {
        }
    }
}
