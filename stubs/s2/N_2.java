// Compile-only stand-in for androidx.core's Pools.Pool as Glide uses it (minified) as the folded library code names it.
package s2;

public class N_2 {
    public Object b() {
        return null;
    }

    public void d(Object instance) {
    }
}
