// Compile-only stand-in for emoji2's UnprecomputeTextOnModificationSpannable (minified) as the folded library code names it.
package W;

import android.text.Spannable;

public class z_2 {
    public z_2(Spannable spannable) {
    }

    public void setSpan(Object what, int start, int end, int flags) {
    }
}
