// Compile-only stand-in for AdMob's shared utilities (minified) as the folded library code names it.
package O1;

public class M_2 {
    public static I l;
}
