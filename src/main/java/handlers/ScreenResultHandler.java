package handlers;

import android.app.Activity;
import android.graphics.BitmapFactory;

import androidx.activity.result.ActivityResult;

import com.garromex.famouseplacesbackgroundedit.Places_Background_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_FirstEditing_Screen;

import ui.freehand.ResultCallback;

/**
 * Result of the place browser that Places_FirstEditing_Screen opens in pick mode (10 with ad
 * consent, 11 without): a picked place becomes the new background; either way the pick flags are
 * cleared so the browser opens in home mode next time.
 */
public final class ScreenResultHandler implements ResultCallback {
    public final Places_FirstEditing_Screen screen;

    /**
     * mode is not stored; this handler has one behaviour whatever the caller passes.
     */
    public ScreenResultHandler(Places_FirstEditing_Screen screen, int mode) {
        this.screen = screen;
    }

    @Override
    public final void onActivityResult(Object value) {
        ActivityResult result = (ActivityResult) value;
        // The three flags are cleared before the result is checked, so a cancelled pick also
        // resets them and the browser opens in home mode next time.
        Places_FirstEditing_Screen.backgroundRequested = false;
        Places_FirstEditing_Screen.backgroundReset = false;
        Places_FirstEditing_Screen.returningFromEditor = false;
        // A cancelled pick, or one with no stored path, keeps the current background.
        if (result.getResultCode() == Activity.RESULT_OK && Places_Background_Screen.selectedImagePath != null) {
            Places_FirstEditing_Screen.binding.backgroundView.setImageBitmap(BitmapFactory.decodeFile(Places_Background_Screen.selectedImagePath));
        }
    }
}
