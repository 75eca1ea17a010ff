// Compile-only stand-in for androidx.core's WindowInsetsCompat.Impl (minified) as the folded library code names it.
package N;

import F.c_2;

public class o0_2 {
    public c_2 f(int typeMask) {
        return null;
    }
}
