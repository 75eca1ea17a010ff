package workers;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import app.editor.ui.EraseView;
import app.task.TaskRunnable;

/**
 * The Fill tool's work (EraseView submits it to its executor on touch up): flood-fills a copy of
 * the screen's eraseBitmap from the touched bitmap pixel, clearing the connected region of that
 * colour (EraseView.floodFill), then posts the copy to TaskRunnable's default case on the main
 * looper, which installs it, dismisses progressDialog and records the undo step. kind is the
 * caller's variant tag; this task has one variant.
 */
public final class DialogFillTask implements Runnable {
    public final EraseView view;
    public final int x;
    public final int y;
    public final ProgressDialog progressDialog;

    /**
     * kind is not stored.
     */
    public DialogFillTask(EraseView view, int x, int y, ProgressDialog progressDialog, int kind) {
        this.view = view;
        this.x = x;
        this.y = y;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        // The fill works on a copy off the UI thread; the shown eraseBitmap changes only when the
        // main thread installs the copy.
        Bitmap bitmap = this.view.screen.eraseBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // EraseView clamps the touch to the image's far edge inclusive, one past the last pixel.
        int x = Math.min(this.x, bitmap.getWidth() - 1);
        // Example: in a 300x200 bitmap a touch at (300, 200) reads pixel (299, 199).
        int y = Math.min(this.y, bitmap.getHeight() - 1);
        // The start pixel's own colour is passed as the colour to replace.
        this.view.floodFill(bitmap, new Point(x, y), bitmap.getPixel(x, y));
        // 29 is past TaskRunnable's numbered cases, so the result lands in its default case.
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(bitmap, 29, this));
    }
}
