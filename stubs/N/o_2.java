// Compile-only stand-in for androidx.core's OnApplyWindowInsetsListener as the folded library code names it.
package N;

import android.view.View;

public interface o_2 {
    q0_2 o(View view, q0_2 insets);
}
