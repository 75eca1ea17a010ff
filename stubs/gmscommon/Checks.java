// Compile-only stand-in for GMS Preconditions as the folded library code names it.
package gmscommon;

public class Checks {
    /**
     * Accepts null in this stub; GMS Preconditions throws NullPointerException instead.
     */
    public static void checkNotNull(Object reference) {
    }
}
