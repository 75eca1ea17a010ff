/*
 * Hides an instruction overlay on the free-hand cut screen on any touch: mode 0 hides the
 * free-hand one, and any other mode hides the auto one. Returning false leaves the touch
 * unconsumed, so the view's own touch handling still runs.
 */
package app.editor.ui;

import android.view.MotionEvent;
import android.view.View;

import com.garromex.famouseplacesbackgroundedit.Places_FreeHandCut_Screen;

public final class TouchHideListener implements View.OnTouchListener {

    public final int mode;
    public final Places_FreeHandCut_Screen screen;

    public TouchHideListener(Places_FreeHandCut_Screen screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                this.screen.binding.freeHandInstructionLayout.setVisibility(View.GONE);
                return false;
            default:
                this.screen.binding.autoInstructionLayout.setVisibility(View.GONE);
                return false;
        }
    }
}
