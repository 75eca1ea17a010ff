// Compile-only stand-in for Glide's Poolable key (minified) as the folded library code names it.
package Z0;

public class h {
    public void a() {
    }
}
