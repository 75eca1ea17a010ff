// Compile-only stand-in for AdMob's logger (minified) as the folded library code names it.
package P1;

public class j_2 {
    public static void i(String message) {
    }
}
