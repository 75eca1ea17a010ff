/*
 * Applies the gesture chosen in a single-choice dialog once it is confirmed. The choice is read
 * from the shared AtomicInteger and passed to debugController.j. The owner's dialog is then always
 * marked done.
 */
package app.debug;

import android.content.DialogInterface;

import com.google.android.gms.internal.ads.Ql;

import java.util.concurrent.atomic.AtomicInteger;

public final class ShakeSensitivityClickListener implements DialogInterface.OnClickListener {
    public final AdDebugState owner;
    public final AtomicInteger selection;
    public final int currentIndex;
    public final int shakeIndex;
    public final int flickIndex;

    public ShakeSensitivityClickListener(AdDebugState owner, AtomicInteger selection, int currentIndex, int shakeIndex, int flickIndex) {
        this.owner = owner;
        this.selection = selection;
        this.currentIndex = currentIndex;
        this.shakeIndex = shakeIndex;
        this.flickIndex = flickIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Nothing changes unless the choice differs from currentIndex. For example, with
        // currentIndex 0 and shakeIndex 1, a selection of 1 sets SHAKE; any index other than shake
        // or flick sets NONE.
        if (this.selection.get() != this.currentIndex) {
            if (this.selection.get() == this.shakeIndex) {
                this.owner.debugController.j(Ql.SHAKE, true);
            } else if (this.selection.get() == this.flickIndex) {
                this.owner.debugController.j(Ql.FLICK, true);
            } else {
                this.owner.debugController.j(Ql.NONE, true);
            }
        }
        this.owner.onDialogDone();
    }
}
