// Compile-only stand-in for androidx.fragment's DialogFragment (mDialog, onCancel) as the folded library code names it.
package fragments;

import android.app.Dialog;
import android.content.DialogInterface;

public class DialogOwner {
    public Dialog dialog;

    public void onCancel(DialogInterface dialog) {
    }
}
