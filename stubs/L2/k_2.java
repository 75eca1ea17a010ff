// Compile-only stand-in for Material's ViewUtils (minified) as the folded library code names it.
package L2;

import android.view.View;

public class k_2 {
    public static boolean e(View view) {
        return false;
    }
}
