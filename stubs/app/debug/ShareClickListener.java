// Compile-only stand-in for AdMob's debug-info Share button listener as the folded library code names it.
package app.debug;

import android.content.DialogInterface;

public class ShareClickListener implements DialogInterface.OnClickListener {
    public ShareClickListener(AdDebugState owner, String message) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
