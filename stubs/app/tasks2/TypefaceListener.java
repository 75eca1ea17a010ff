// Compile-only stand-in for androidx.core's typeface delivery callback as the folded library code names it.
package app.tasks2;

import android.graphics.Typeface;

public class TypefaceListener {
    public void onTypefaceLoaded(Typeface typeface) {
    }
}
