// Compile-only stand-in for AdMob's internal logger (zzm) as the folded library code names it.
package adsutil;

public class AdLog {
    public static void warn(String message) {
    }

    public static void debug(String message) {
    }
}
