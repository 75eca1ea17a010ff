// Compile-only stand-in for zip4j's ZipModel (minified) as the folded library code names it.
package L3;

public class i {
    public b_2 a;
    public c_2 b;
    public g_2 c;
    public h d;
    public boolean e;
    public boolean g;
}
