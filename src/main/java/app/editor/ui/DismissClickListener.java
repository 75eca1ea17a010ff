/*
 * Closes a dialog when a view is clicked. The kind value, fixed at construction, picks which
 * screen's static field is read before dismissing. The shown cases cover kinds 0 to 3, and any
 * other value takes the default branch. Every branch, default included, dismisses the same stored
 * dialog and returns.
 */
package app.editor.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import com.garromex.famouseplacesbackgroundedit.Places_ClrSplash_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_FirstEditing_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_FreeHandCut_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_SecondEditing_Screen;
import com.google.android.gms.internal.ads.ClrSplashBinding;

import layouts.EditingScreenBinding;

public final class DismissClickListener implements View.OnClickListener {
    /**
     * Kinds 0 to 3 map to the colour splash, first editing, freehand cut and second editing
     * screens. Any other value only dismisses.
     */
    public final int kind;
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        // All branches call dismiss, so the kind never changes whether the dialog closes.
        switch (this.kind) {
            case 0: {
                ClrSplashBinding di = Places_ClrSplash_Screen.binding;
                dialog.dismiss();
                return;
            }
            case 1: {
                EditingScreenBinding firstEditingBinding = Places_FirstEditing_Screen.binding;
                dialog.dismiss();
                return;
            }
            case 2: {
                Bitmap bitmap = Places_FreeHandCut_Screen.sourceBitmap;
                dialog.dismiss();
                return;
            }
            case 3: {
                Bitmap bitmap = Places_SecondEditing_Screen.editedBitmap;
                dialog.dismiss();
                return;
            }
            default:
                dialog.dismiss();
                return;
        }
    }
}
