package callbacks;

import android.graphics.Bitmap;

import app.editor.ui.EraseView;

/**
 * Takes a step bitmap loaded by loaders.ImageLoadTask and, on the main looper, makes it the erase
 * screen's eraseBitmap, the bitmap EraseView draws into. kind is the caller's variant tag; this
 * callback has one variant.
 */
public final class LoadGen implements Runnable {
    public final EraseView view;
    public Bitmap bitmap;

    public LoadGen(int kind, EraseView view) {
        this.view = view;
    }

    @Override
    public void run() {
        EraseView view = this.view;
        view.screen.eraseBitmap = this.bitmap;
        view.bitmapCanvas.setBitmap(this.bitmap);
        view.invalidate();
    }
}
