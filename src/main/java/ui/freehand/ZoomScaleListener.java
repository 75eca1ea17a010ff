/*
 * Applies pinch scaling to a ZoomImageView and keeps its currentScale between minScale and
 * maxScale. When a step would overshoot either limit, the factor sent to the matrix is reduced so
 * that the matrix lands exactly on that limit. If the scaled image is at least as large as the
 * view in both width and height, it scales around the pinch focus; otherwise it scales around the
 * view's centre. After every step the view's fixTranslation is called.
 */
package ui.freehand;

import android.view.ScaleGestureDetector;

import com.garromex.famouseplacesbackgroundedit.Library.ZoomImageView;

public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final ZoomImageView view;

    public ZoomScaleListener(final ZoomImageView zoomView) {
        this.view = zoomView;
    }

    @Override
    public final boolean onScale(final ScaleGestureDetector scaleGestureDetector) {
        final float scaleFactor = scaleGestureDetector.getScaleFactor();
        // The scale before this step is kept so that a clamped factor can be derived from it.
        final float previousScale = this.view.currentScale;
        final ZoomImageView view = this.view;
        view.currentScale *= scaleFactor;
        final float newScale = view.currentScale;
        float factor;
        // With a previous scale of 2, a gesture factor of 1.5 and maxScale 2.5, the new scale 3 is
        // clamped to 2.5 and the factor becomes 1.25.
        if (newScale > view.maxScale) {
            view.currentScale = view.maxScale;
            factor = view.maxScale / previousScale;
        } else {
            factor = scaleFactor;
            if (newScale < view.minScale) {
                view.currentScale = view.minScale;
                factor = view.minScale / previousScale;
            }
        }
        final float origWidth = this.view.origWidth;
        // With origWidth 500, scale 2 and viewWidth 1080, the scaled width of 1000 fits, so the
        // else branch scales around the centre.
        if (!(origWidth * view.currentScale <= view.viewWidth) && !(this.view.origHeight * this.view.currentScale <= this.view.viewHeight)) {
            this.view.matrix.postScale(factor, factor, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
        }
        else {
            // image smaller than the view: scale around the view's centre
            this.view.matrix.postScale(factor, factor, this.view.viewWidth / 2.0f, this.view.viewHeight / 2.0f);
        }
        this.view.fixTranslation();
        return true;
    }

    @Override
    public final boolean onScaleBegin(final ScaleGestureDetector scaleGestureDetector) {
        // Sets the view's mode to 2 when a gesture starts; returning true lets the detector go on
        // to deliver onScale.
        this.view.mode = 2;
        return true;
    }
}
