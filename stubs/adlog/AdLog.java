// Compile-only stand-in for AdMob's internal logger (zzm) as the folded library code names it.
package adlog;

public class AdLog {
    public static void error(String message, Throwable throwable) {
    }

    public static void warn(String message, Throwable throwable) {
    }

    public static void info(String message, Throwable throwable) {
    }
}
