package sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

/**
 * One item on the StickerView: its content is drawn through matrix, which places, scales and
 * rotates it on the view.
 */
public abstract class Sticker {
    /**
     * Identity at start: the sticker sits at the view's top-left at its own size.
     */
    public final Matrix matrix = new Matrix();

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * The four corners on the view: left-top, right-top, left-bottom, right-bottom as x,y pairs.
     */
    public float[] getMappedBoundPoints() {
        // Example: 100x50 under identity gives 0,0 100,0 0,50 100,50.
        float[] points = new float[]{0f, 0f, getWidth(), 0f, 0f, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    public PointF getMappedCenterPoint() {
        // Float division keeps the half pixel of odd sizes.
        float[] center = new float[]{getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(center);
        return new PointF(center[0], center[1]);
    }

    /**
     * Whether the view point lies on the sticker, tested in the sticker's own unrotated space.
     */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix that cannot be inverted, such as a zero scale, covers no area, so nothing hits
        // it.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = new float[]{x, y};
        inverse.mapPoints(point);
        // Points on the edges count as inside.
        return point[0] >= 0f && point[0] <= getWidth() && point[1] >= 0f && point[1] <= getHeight();
    }
}
