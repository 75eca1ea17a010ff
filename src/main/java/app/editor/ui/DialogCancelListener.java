/*
 * Dialog button listener whose behaviour depends on an action code; any code other than 0 cancels
 * the dialog when the positive button is pressed.
 */
package app.editor.ui;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.garromex.famouseplacesbackgroundedit.Places_Background_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_EraseImg_Screen;

public final class DialogCancelListener implements DialogInterface.OnClickListener {

    public final int action;

    public DialogCancelListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                Boolean selected = Places_Background_Screen.enabled;
                return;
            // All non-zero codes, negative ones included, share this branch.
            default:
                Bitmap bitmap = Places_EraseImg_Screen.sourceBitmap;
                // Every button but the positive one leaves the dialog as it is.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // cancel() closes the dialog and calls its cancel listener, if one is set.
                    dialog.cancel();
                    return;
                }
                return;
        }
    }

}
