// Compile-only stand-in for Glide's Util hex tables (minified) as the folded library code names it.
package s1;

public class m_2 {
    public static char[] a;
    public static char[] b;
}
