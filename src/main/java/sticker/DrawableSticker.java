/*
 * Draws a drawable at its intrinsic size, placed on the canvas by the inherited sticker matrix.
 * The reported width and height are read from the drawable.
 */
package sticker;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A sticker showing a drawable at its intrinsic size, transformed by the sticker matrix.
 */
public class DrawableSticker extends Sticker {
    public final Drawable drawable;
    private final Rect realBounds;

    public DrawableSticker(Drawable drawable) {
        // drawable is assigned before realBounds because getWidth and getHeight read it.
        // realBounds keeps the intrinsic size from this moment.
        this.drawable = drawable;
        this.realBounds = new Rect(0, 0, getWidth(), getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        // save and restore keep the concatenated matrix from affecting whatever the canvas draws
        // afterwards.
        canvas.save();
        canvas.concat(matrix);
        drawable.setBounds(realBounds);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }
}
