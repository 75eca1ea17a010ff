// Compile-only stand-in for a main-thread assertion helper as the folded library code names it.
package threads;

public class MainThread {
    public static void assertMainThread() {
    }
}
