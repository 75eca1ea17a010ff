package com.garromex.famouseplacesbackgroundedit.Library;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import ui.freehand.ZoomScaleListener;

/**
 * An image view that fits its image on layout, zooms with a pinch between minScale and maxScale
 * (ZoomScaleListener) and pans with one finger, always kept inside the view.
 */
public class ZoomImageView extends AppCompatImageView {
    private static final int NONE = 0;
    private static final int DRAG = 1;

    public Matrix matrix;
    /** 0 none, 1 drag, 2 zoom. */
    public int mode = NONE;
    public float currentScale = 1f;
    public float minScale = 1f;
    public float maxScale = 3f;
    public int viewWidth;
    public int viewHeight;
    public float origWidth;
    public float origHeight;

    private final PointF last = new PointF();
    private final PointF start = new PointF();
    private int oldMeasuredWidth;
    private int oldMeasuredHeight;
    private final ScaleGestureDetector scaleDetector;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
        matrix = new Matrix();
        setImageMatrix(matrix);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first, so a pinch is tracked even while the switch
        // below treats the gesture as a drag.
        scaleDetector.onTouchEvent(event);
        PointF curr = new PointF(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(curr);
                start.set(last);
                mode = DRAG;
                break;
            case MotionEvent.ACTION_MOVE:
                // After a second finger lifts, mode stays NONE, so the remaining finger does not
                // pan until a new ACTION_DOWN.
                if (mode == DRAG) {
                    // On an axis where the scaled image is no larger than the view, the drag is
                    // dropped and the image keeps its position on that axis.
                    float dx = getFixDragTrans(curr.x - last.x, viewWidth, origWidth * currentScale);
                    float dy = getFixDragTrans(curr.y - last.y, viewHeight, origHeight * currentScale);
                    matrix.postTranslate(dx, dy);
                    // The translation is clamped after each move, rather than the delta being
                    // limited beforehand.
                    fixTranslation();
                    last.set(curr.x, curr.y);
                }
                break;
            case MotionEvent.ACTION_UP:
                mode = NONE;
                // A release within 3 px of the touch-down point on both axes counts as a click.
                if (Math.abs(curr.x - start.x) < 3 && Math.abs(curr.y - start.y) < 3) {
                    performClick();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
            default:
                break;
        }
        setImageMatrix(matrix);
        invalidate();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Moves the image back so that it covers the view, or stays inside it when smaller. */
    public void fixTranslation() {
        float[] m = new float[9];
        matrix.getValues(m);
        float fixX = Places_CustomClrSplashView.clampOffset(m[Matrix.MTRANS_X], viewWidth, origWidth * currentScale);
        float fixY = Places_CustomClrSplashView.clampOffset(m[Matrix.MTRANS_Y], viewHeight, origHeight * currentScale);
        if (fixX != 0 || fixY != 0) {
            matrix.postTranslate(fixX, fixY);
        }
    }

    /**
     * Returns 0 when the content fits within viewSize, otherwise the delta unchanged.
     */
    private static float getFixDragTrans(float delta, float viewSize, float contentSize) {
        return contentSize <= viewSize ? 0 : delta;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Re-measures with the same size, and measures of zero size, change nothing.
        if ((oldMeasuredWidth == viewWidth && oldMeasuredHeight == viewHeight) || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        oldMeasuredWidth = viewWidth;
        oldMeasuredHeight = viewHeight;
        // Only an unzoomed view is refitted; a zoomed one keeps its matrix and is only clamped to
        // the new size.
        if (currentScale == 1f) {
            // Fit the whole image, centred.
            Drawable drawable = getDrawable();
            // The new size is already recorded, so an image set later is not fitted here until the
            // view size changes.
            if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                return;
            }
            int bmWidth = drawable.getIntrinsicWidth();
            int bmHeight = drawable.getIntrinsicHeight();
            // A 1080x1920 view and a 2000x1000 image give scale min(0.54, 1.92) = 0.54: the image
            // is 1080x540, with redundantY = 690 above and below.
            float scale = Math.min((float) viewWidth / bmWidth, (float) viewHeight / bmHeight);
            matrix.setScale(scale, scale);
            float redundantX = (viewWidth - scale * bmWidth) / 2f;
            float redundantY = (viewHeight - scale * bmHeight) / 2f;
            matrix.postTranslate(redundantX, redundantY);
            // origWidth and origHeight are the fitted size at currentScale 1 (1080x540 above);
            // drag and clamp multiply them by currentScale.
            origWidth = viewWidth - 2 * redundantX;
            origHeight = viewHeight - 2 * redundantY;
            setImageMatrix(matrix);
        }
        fixTranslation();
    }
}
