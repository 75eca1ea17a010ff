// Compile-only stand-in for androidx.core's ContextCompat.checkSelfPermission as the folded compat/ReceiverCompat code names it.
package permissions;

import android.content.Context;

public class PermissionUtils {
    public static int checkSelfPermission(Context context, String permission) {
        return 0;
    }
}
