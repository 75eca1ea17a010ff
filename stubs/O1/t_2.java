// Compile-only stand-in for an AdMob settable future (minified) as the folded library code names it.
package O1;

public class t_2 {
    public void b(Object value) {
    }
}
