// Compile-only stand-in for androidx.core's WindowInsetsCompat.Impl (minified) as the folded library code names it.
package N;

import androidx.core.graphics.Insets;

public class o0_2 {
    public Insets f(int typeMask) {
        return null;
    }
}
