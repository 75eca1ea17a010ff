package loaders;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import app.editor.ui.EraseView;
import callbacks.LoadGen;

import java.io.File;

/**
 * Reads the step PNG files/step/IMG_<id>.png off the UI thread (EraseView.reloadFromHistory starts
 * it on a new Thread) and posts it to the callback on the main looper. kind is the caller's
 * variant tag; this task has one variant.
 */
public final class ImageLoadTask implements Runnable {
    public final EraseView view;
    public final String id;
    public final LoadGen callback;

    /**
     * kind is not stored.
     */
    public ImageLoadTask(EraseView view, String id, LoadGen callback, int kind) {
        this.view = view;
        this.id = id;
        this.callback = callback;
    }

    @Override
    public void run() {
        File file = new File(new File(this.view.screen.getFilesDir(), "step"), "IMG_" + this.id + ".png");
        // Mutable, because the erase canvas draws into it.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        // A missing or unreadable step file decodes to null, and the callback then receives null.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // Set before the post, so the callback sees the bitmap when it runs on the main thread.
        this.callback.bitmap = bitmap;
        // A new main-looper Handler per load, so the callback always runs on the UI thread.
        new Handler(Looper.getMainLooper()).post(this.callback);
    }
}
