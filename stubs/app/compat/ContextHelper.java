// Compile-only stand-in for androidx.core's ContextCompat.getSystemService as the folded library code names it.
package app.compat;

import android.content.Context;

public class ContextHelper {
    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return null;
    }
}
