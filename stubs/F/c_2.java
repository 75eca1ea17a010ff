// Compile-only stand-in for androidx.core's Insets (minified) as the folded library code names it.
package F;

public class c_2 {
    public int a;
    public int b;
    public int c;
    public int d;
}
