// Compile-only stand-in for AdMob's debug-info Close button listener as the folded library code names it.
package app.debug;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
