/*
 * Updates the editor's image view from the static bitmaps in Places_FirstEditing_Screen, choosing
 * its work by mode. Mode 0 shows currentBitmap unchanged. Mode 1 shows a color-adjusted preview
 * built from the redBar, greenBar and blueBar progress values.
 */
package app.editor.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.widget.ImageView;

import com.garromex.famouseplacesbackgroundedit.Places_FirstEditing_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_FreeHandCut_Screen;

public final class ImageFilterRunnable implements Runnable {
    public final int mode;

    public ImageFilterRunnable(Places_FirstEditing_Screen screen) {
        // The screen argument is not kept; this constructor always selects the adjustment preview.
        this.mode = 1;
    }

    public ImageFilterRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Places_FirstEditing_Screen.binding.imageView.setImageBitmap(Places_FirstEditing_Screen.currentBitmap);
                break;
            case 1:
                ImageView imageView = Places_FirstEditing_Screen.binding.imageView;
                Bitmap current = Places_FirstEditing_Screen.currentBitmap;
                // Each run starts from a mutable copy of currentBitmap, which stays unchanged, so
                // previews never stack. redBar progress 100 gives a factor of 1.0; greenBar is
                // offset by 40, so its progress 60 gives 1.0.
                Bitmap adjusted = Places_FirstEditing_Screen.adjustBitmap(Places_FirstEditing_Screen.adjustBitmap(current.copy(current.getConfig(), true), Places_FirstEditing_Screen.binding.redBar.getProgress() / 100.0F), (Places_FirstEditing_Screen.binding.greenBar.getProgress() + 40) / 100.0F);
                // blueBar drives saturation: progress 100 gives 1.0 and leaves colors as they are,
                // while 0 gives grayscale.
                float saturation = (float) (Places_FirstEditing_Screen.binding.blueBar.getProgress() / 100.0);
                // Apply the saturation through a color matrix on a new bitmap
                Bitmap saturationBitmap = Bitmap.createBitmap(adjusted.getWidth(), adjusted.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(saturationBitmap);
                Paint paint = new Paint();
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.setSaturation(saturation);
                paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                canvas.drawBitmap(adjusted, 0.0F, 0.0F, paint);
                // Recycled only after drawBitmap has copied its pixels into saturationBitmap.
                adjusted.recycle();
                imageView.setImageBitmap(saturationBitmap);
                break;
            default:
                Bitmap sourceBitmap = Places_FreeHandCut_Screen.sourceBitmap;
                break;
        }

    }
}
