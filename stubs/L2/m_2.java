// Compile-only stand-in for Material's ViewUtils.RelativePadding (minified) as the folded library code names it.
package L2;

public class m_2 {
    public int a;
    public int b;
    public int c;
}
