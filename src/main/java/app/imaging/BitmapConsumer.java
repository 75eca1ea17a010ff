package app.imaging;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.activity.result.ActivityResult;

import com.garromex.famouseplacesbackgroundedit.Places_EchoImg_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_EraseImg_Screen;

import ui.freehand.ResultCallback;

/**
 * One callback class with a mode. Mode 3 is Places_EchoImg_Screen's erase result: on RESULT_OK
 * the erased bitmap becomes the working bitmap and every sticker view is refreshed.
 */
public final class BitmapConsumer implements ResultCallback {
    public final int mode;
    public final Object owner;

    public BitmapConsumer(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object result) {
        if (mode == 3) {
            Places_EchoImg_Screen screen = (Places_EchoImg_Screen) owner;
            if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
                Places_EchoImg_Screen.sourceBitmap = Places_EraseImg_Screen.cachedBitmap;
                screen.refreshStickerBitmaps();
            }
            Places_EchoImg_Screen.awaitingEraseResult = false;
        }
    }

    // No caller in the tree builds a BitmapConsumer for these two paths.
    public final void accept(Bitmap bitmap) {
    }

    public final void refresh() {
    }
}
