/*
 * Deferred runnable with two kinds: kind 0 reports a font retrieval failure to a FontCallback
 * target, passing value as the reason. Any other kind treats target as a SideSheetBehavior and,
 * when p yields a non-null view, passes that view and value to t.
 */
package app.tasks2;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class StateTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    /**
     * The argument order is target, value, kind, so callers must not swap the two ints.
     */
    public StateTask(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((ResourcesCompat.FontCallback) target).onFontRetrievalFailed(value);
                break;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) target;
                View sheet = (View) sideSheetBehavior.p.get();
                if (sheet != null) {
                    sideSheetBehavior.t(sheet, value, false);
                }
                break;
        }
    }
}
