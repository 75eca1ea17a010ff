// Compile-only stand-in for AdMob's zzt/zzu runtime singletons (utilities: zzs) as the folded library code names it.
package adsruntime;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

public class AdServices {
    public static AdServices instance;
    public Utilities utilities;

    public static class Utilities {
        public HashMap parseQuery(Uri uri) {
            return null;
        }

        public AlertDialog.Builder newDialogBuilder(Context context) {
            return null;
        }

        public void openUri(Context context, Uri uri) {
        }
    }
}
