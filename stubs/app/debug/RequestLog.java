// Compile-only stand-in for AdMob's request logger as the folded library code names it.
package app.debug;

public class RequestLog {
    public static void log(String message) {
    }
}
