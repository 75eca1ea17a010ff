// Compile-only stand-in for androidx.fragment's Fragment (minified) as the folded library code names it.
package b0;

public class p_2 {
    public F_2 j() {
        return null;
    }
}
