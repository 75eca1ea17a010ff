// Compile-only stand-in for Glide's Preconditions (minified) as the folded library code names it.
package s1;

public class f_2 {
    public static void c(Object arg, String message) {
    }
}
