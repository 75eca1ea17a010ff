// Compile-only stand-in for androidx.core's ResourcesCompat.FontCallback as the folded tasks2 code names it.
package app.tasks2;

import android.graphics.Typeface;

public abstract class FontCallback {
    public void onStatus(int reason) {
    }

    public void onTypeface(Typeface typeface) {
    }
}
