// Compile-only stand-in for AdMob's debug dialog helper (ads.internal.util.zzau) as the folded library code names it.
package app.debug;

import android.content.Context;

public class AdDebugUtils {
    public void showMessageDialog(boolean isError, boolean neutralOnly, String message, Context context) {
    }
}
