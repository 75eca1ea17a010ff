// Compile-only stand-in for Glide's FactoryPools (minified) as the folded library code names it.
package t1;

import androidx.core.util.Pools;

public class c_2 {
    /**
     * Gives null here; Glide's FactoryPools returns a pool.
     */
    public static Pools.Pool a(int size, d2.i factory) {
        return null;
    }
}
