// Compile-only stand-in for GMS AppSet ID store as the folded library code names it.
package appset;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSetIdStore {
    public Object context;

    public static SharedPreferences getPreferences(Context context) {
        return null;
    }

    public static void markUsed(Context context) throws AppSetIdException {
    }
}
