// Compile-only stand-in for Glide's FactoryPools (minified) as the folded library code names it.
package t1;

import s2.N_2;

public class c_2 {
    public static N_2 a(int size, d2.i factory) {
        return null;
    }
}
