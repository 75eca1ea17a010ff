/*
 * Handles a dialog cancel in one of three ways, chosen by type. Type 0 tells an AdDebugState its
 * dialog is done. Type 1 forwards the cancel to a DialogFragment. Any other type calls onCanceled
 * on a CancelRelay's target, so the payload must match the type or the cast fails.
 */
package app.debug;

import callbacks.CancelRelay;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public final class GenericCancelListener implements DialogInterface.OnCancelListener {
    public final Object payload;
    public final int type;

    public GenericCancelListener(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (type) {
            case 0: {
                ((AdDebugState) payload).onDialogDone();
                return;
            }
            case 1: {
                DialogFragment owner = (DialogFragment) payload;
                Dialog dialog = owner.getDialog();
                // A fragment with no dialog gets no onCancel, and the cancel is dropped.
                if (dialog != null) {
                    owner.onCancel(dialog);
                    return;
                }
                return;
            }
            default: {
                ((CancelRelay) payload).target.onCanceled();
                return;
            }
        }
    }
}
