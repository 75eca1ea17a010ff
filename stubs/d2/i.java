// Compile-only stand-in for a Glide FactoryPools.Factory (minified) as the folded library code names it.
package d2;

public class i {
    public i(int kind) {
    }
}
