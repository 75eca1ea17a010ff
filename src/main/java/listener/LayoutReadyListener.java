/*
 * Defers a screen's sizing work until its container has been measured. On the first global layout
 * the listener removes itself from the container's observer, reads the measured size into the
 * owning screen's fields, then either sizes an image view with fit or hands off to ActionRunner.
 * kind decides which screen class owner is cast to.
 */
package listener;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.garromex.famouseplacesbackgroundedit.Place_ImgPreview_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_FreeHandCut_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_Preview_Screen;

import app.tasks.ActionRunner;

/**
 * Runs a screen's first-layout step once its container is measured, then unregisters itself.
 * Kind 4: Place_ImgPreview_Screen fits the place picture into topLayout. Kind 5:
 * Places_FreeHandCut_Screen runs ActionRunner 18 (which reads owner). Kind 6:
 * Places_Preview_Screen fits the saved picture into imageContainer.
 */
public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Only 4 and 5 have their own branches; any other value takes the default branch, which casts
     * owner to Places_Preview_Screen, so owner must match kind or the cast throws
     * ClassCastException.
     */
    public final int kind;
    public final Object owner;

    public LayoutReadyListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 4: {
                Place_ImgPreview_Screen screen = (Place_ImgPreview_Screen) this.owner;
                View container = screen.binding.topLayout;
                // The listener is removed before anything else so the step runs once; otherwise
                // every later layout pass, including the one that fit's setLayoutParams requests,
                // would run it again.
                container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The measured size is stored on the screen as well as passed to fit.
                screen.viewWidth = container.getWidth();
                screen.viewHeight = container.getHeight();
                fit(screen.binding.img, screen.bitmap, screen.viewWidth, screen.viewHeight);
                return;
            }
            case 5: {
                Places_FreeHandCut_Screen screen = (Places_FreeHandCut_Screen) this.owner;
                screen.binding.imageContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // ActionRunner is given this listener, not the screen, and reaches the screen
                // through owner.
                new ActionRunner(18, this).run();
                return;
            }
            default: {
                Places_Preview_Screen screen = (Places_Preview_Screen) this.owner;
                View container = screen.binding.imageContainer;
                container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                screen.frameWidth = container.getWidth();
                screen.frameHeight = container.getHeight();
                // With a null imageBitmap, imageWidth and imageHeight keep their earlier values,
                // and fit returns without touching the view.
                if (screen.imageBitmap != null) {
                    screen.imageWidth = screen.imageBitmap.getWidth();
                    screen.imageHeight = screen.imageBitmap.getHeight();
                }
                fit(screen.binding.zoomImageView, screen.imageBitmap, screen.frameWidth, screen.frameHeight);
                return;
            }
        }
    }

    /**
     * Sizes view to the largest rectangle of the bitmap's aspect ratio that fits in width x height.
     */
    public static void fit(View view, Bitmap bitmap, int width, int height) {
        // Nothing is done for a missing bitmap or a zero-sized container or bitmap, which also
        // keeps the divisions below from dividing by zero.
        if (bitmap == null || width <= 0 || height <= 0 || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return;
        }
        // The smaller ratio wins so both sides fit. For example, a 400x200 bitmap in a 300x300
        // container gives min(0.75, 1.5) = 0.75, so the view becomes 300x150.
        float scale = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        // The view must already have layout params; they are changed in place and set back so that
        // a new layout is requested.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The floor of 1 keeps a thin side from rounding to 0. For example, a 1000x1 bitmap in
        // 100x100 gives scale 0.1, and a height of 0.1 would round to 0, so it becomes 1.
        params.width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        params.height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        view.setLayoutParams(params);
    }
}
