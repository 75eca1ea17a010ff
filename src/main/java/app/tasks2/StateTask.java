package app.tasks2;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Runnable that delivers an int either as a status to a font callback or as a target state for a
 * side sheet.
 */
public final class StateTask implements Runnable {
    public final int kind;
    public final Object obj;
    public final int data;

    public StateTask(Object obj, int data, int kind) {
        this.kind = kind;
        this.obj = obj;
        this.data = data;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((ResourcesCompat.FontCallback) obj).onFontRetrievalFailed(data);
                break;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) obj;
                // The sheet view may be gone, in which case the state change is skipped instead of
                // failing.
                View sheet = (View) sideSheetBehavior.p.get();
                if (sheet != null) {
                    sideSheetBehavior.t(sheet, data, false);
                }
                break;
        }
    }
}
