/*
 * In mode 0, every touch first clears the editor's shared sticker selection. While the text view
 * is not focused, a down shows the handles, a move shifts the sticker by its margins, and each
 * event goes to a GestureDetector whose DoubleTapListener makes the text editable. In mode 1,
 * touches are ignored until the colour splash panel is open. After that, each touch is mapped into
 * bitmap space, and while drawing a brush stroke is built in three paths, one a circle cursor in
 * view space, one a line in view space and one a line in bitmap space. When not drawing, a single
 * finger pans the image matrix. On release the bitmap-space stroke is painted into maskCanvas.
 */
package app.editor.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.garromex.famouseplacesbackgroundedit.Library.Places_CustomClrSplashView;
import com.garromex.famouseplacesbackgroundedit.Places_ClrSplash_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_FirstEditing_Screen;

/**
 * Touch listener with two modes: 0 drags a TextStickerView and 1 paints or pans a
 * Places_CustomClrSplashView. detectorOrContext holds a GestureDetector in mode 0 and a Context in
 * mode 1.
 */
public final class TextTouchHandler implements View.OnTouchListener {
    public final int mode;
    public final View target;
    public final Object detectorOrContext;

    public TextTouchHandler(TextStickerView target) {
        mode = 0;
        this.target = target;
        // The detector uses the sticker's context, and its listener reaches the sticker through
        // this handler's target.
        detectorOrContext = new GestureDetector(target.context, new DoubleTapListener(this));
    }

    public TextTouchHandler(Places_CustomClrSplashView target, Context context) {
        this.mode = 1;
        this.target = target;
        // In this mode detectorOrContext holds the Context used for the toast.
        this.detectorOrContext = context;
    }
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.mode) {
            case 0:
                boolean handled = false;
                // Clearing both flags drops the selection on the shared sticker view whenever any
                // text sticker is touched.
                Places_FirstEditing_Screen.binding.stickerView.specificallySelected = false;
                Places_FirstEditing_Screen.binding.stickerView.selected = false;
                Places_FirstEditing_Screen.binding.stickerView.invalidate();
                TextStickerView textStickerView = (TextStickerView) this.target;
                View self = textStickerView.self;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) self.getLayoutParams();
                // Once the text view has focus after a double tap, the handler returns false, so
                // touches go to the text view for cursor placement and typing.
                if (!textStickerView.textView.isFocused()) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN /*0*/:
                            self.performClick();
                            // Only a tag of 2 shows the delete handle; any other number hides it.
                            if (((Integer) textStickerView.textView.getTag()).intValue() == 2) {
                                textStickerView.deleteHandle.setVisibility(View.VISIBLE);
                            } else {
                                textStickerView.deleteHandle.setVisibility(View.GONE);
                            }
                            textStickerView.rotateHandle.setVisibility(View.VISIBLE);
                            textStickerView.resizeHandle.setVisibility(View.VISIBLE);
                            textStickerView.moveHandle.setVisibility(View.VISIBLE);
                            textStickerView.confirmButton.setVisibility(View.VISIBLE);
                            // downX and downY hold the offset from the finger to the margins, so a
                            // move sets margin = raw - offset and the grabbed point stays under
                            // the finger. For example, a finger at 500 with leftMargin 300 gives
                            // 200, and moving the finger to 560 gives a margin of 360.
                            textStickerView.downX = (int) (event.getRawX() - ((float) layoutParams.leftMargin));
                            textStickerView.downY = (int) (event.getRawY() - ((float) layoutParams.topMargin));
                            break;
                        case MotionEvent.ACTION_MOVE /*2*/:
                            int rawX = (int) event.getRawX();
                            int rawY = (int) event.getRawY();
                            textStickerView.parentLayout = (RelativeLayout) textStickerView.getParent();
                            // The margin is kept above -2/3 of the sticker's size and below the
                            // parent's size minus 1/3 of it, so at least a third stays inside. For
                            // a width of 300 in a 1080 px parent, leftMargin stays between -200
                            // and 980.
                            if (rawX - textStickerView.downX > (-((self.getWidth() * 2) / 3))
                                    && rawX - textStickerView.downX < textStickerView.parentLayout.getWidth() -
                                    (self.getWidth() / 3)) {
                                layoutParams.leftMargin = rawX - textStickerView.downX;
                            }

                            if (rawY - textStickerView.downY > (-((self.getHeight() * 2) / 3))
                                    && rawY - textStickerView.downY < textStickerView.parentLayout.getHeight() -
                                    (self.getHeight() / 3)) {
                                layoutParams.topMargin = rawY - textStickerView.downY;
                            }
                            layoutParams.rightMargin = -1000;
                            layoutParams.bottomMargin = -1000;
                            self.setLayoutParams(layoutParams);
                            break;
                    }
                    self.invalidate();
                    // The detector sees down, move and up events alike, which it needs to spot a
                    // double tap; its result becomes this handler's return value.
                    handled = ((GestureDetector) this.detectorOrContext).onTouchEvent(event);
                }
                return handled;

            default:
                // While the panel is closed, the toast appears only once. toastShown is cleared
                // after the next accepted touch, so the toast can appear again after the panel
                // closes later.
                if (!Places_ClrSplash_Screen.panelOpen) {
                    if (!((Places_CustomClrSplashView) this.target).toastShown) {
                        ((Places_CustomClrSplashView) this.target).toastShown = true;
                        Toast.makeText((Context) this.detectorOrContext, "Select Tools from bottom", Toast.LENGTH_SHORT).show();
                    }
                    return false;
                }
                ((Places_CustomClrSplashView) this.target).toastShown = false;
                ((Places_CustomClrSplashView) this.target).pointerCount = event.getPointerCount();
                ((Places_CustomClrSplashView) this.target).touchPoint = new PointF(event.getX(), event.getY() - 0 * 3.0f);
                ((Places_CustomClrSplashView) this.target).bitmapX = (((Places_CustomClrSplashView) this.target).touchPoint
                        .x - ((Places_CustomClrSplashView) this.target).matrixValues[2]) /
                        ((Places_CustomClrSplashView) this.target).matrixValues[0];
                ((Places_CustomClrSplashView) this.target).bitmapY = (((Places_CustomClrSplashView) this.target).touchPoint
                        .y - ((Places_CustomClrSplashView) this.target).matrixValues[5]) /
                        ((Places_CustomClrSplashView) this.target).matrixValues[4];
                // touchPoint is in view coordinates. bitmapX and bitmapY remove the scale
                // (matrixValues[0] and [4]) and translation ([2] and [5]) of a 3x3 matrix array,
                // which assumes no rotation or skew. For example, x 300 with a translation of 100
                // and a scale of 2 gives bitmapX 100.
                switch (event.getAction()) {
                    // The stroke width is brushSize times scale, and the shader follows
                    // imageMatrix, because this paint is now used for view-space drawing. Each
                    // path starts at the touch point, and brushPath also gets a circle of the
                    // brush diameter.
                    case MotionEvent.ACTION_DOWN /*0*/:
                        ((Places_CustomClrSplashView) this.target).maskPaint.setStrokeWidth(((Places_CustomClrSplashView) this.target).brushSize * Places_CustomClrSplashView.scale);
                        ((Places_CustomClrSplashView) this.target).maskPaint.setMaskFilter(null);
                        ((Places_CustomClrSplashView) this.target).maskPaint.getShader().setLocalMatrix(((Places_CustomClrSplashView) this.target)
                                .imageMatrix);
                        ((Places_CustomClrSplashView) this.target).lastPoint.set(((Places_CustomClrSplashView) this.target).touchPoint);
                        ((Places_CustomClrSplashView) this.target).downPoint.set(((Places_CustomClrSplashView) this.target).lastPoint);
                        ((Places_CustomClrSplashView) this.target).isDrawing = true;
                        ((Places_CustomClrSplashView) this.target).brushPath.reset();
                        ((Places_CustomClrSplashView) this.target).brushPath.moveTo(((Places_CustomClrSplashView) this.target).touchPoint.x, ((Places_CustomClrSplashView) this.target).touchPoint.y);
                        ((Places_CustomClrSplashView) this.target).brushPath.addCircle(((Places_CustomClrSplashView) this.target).touchPoint.x, ((Places_CustomClrSplashView) this.target).touchPoint.y, (((Places_CustomClrSplashView) this.target).brushSize * Places_CustomClrSplashView.scale) / 2.0f, Path.Direction.CW);
                        ((Places_CustomClrSplashView) this.target).bitmapPath.moveTo(((Places_CustomClrSplashView) this.target).bitmapX, ((Places_CustomClrSplashView) this.target).bitmapY);
                        ((Places_CustomClrSplashView) this.target).maskPath.moveTo(((Places_CustomClrSplashView) this.target).touchPoint.x, ((Places_CustomClrSplashView) this.target).touchPoint.y);
                        break;
                    case MotionEvent.ACTION_MOVE /*2*/:
                        // On each move, brushPath is rebuilt as a single circle at the finger.
                        // bitmapPath and maskPath grow by one line segment each, in bitmap space
                        // and view space.
                        if (((Places_CustomClrSplashView) this.target).isDrawing) {
                            ((Places_CustomClrSplashView) this.target).brushPath.reset();
                            ((Places_CustomClrSplashView) this.target).brushPath.moveTo(((Places_CustomClrSplashView) this.target).touchPoint.x, ((Places_CustomClrSplashView) this.target).touchPoint.y);
                            ((Places_CustomClrSplashView) this.target).brushPath.addCircle(((Places_CustomClrSplashView) this.target).touchPoint.x, ((Places_CustomClrSplashView) this.target).touchPoint.y, (((Places_CustomClrSplashView) this.target).brushSize * Places_CustomClrSplashView.scale) / 2.0f, Path.Direction.CW);
                            ((Places_CustomClrSplashView) this.target).bitmapPath.lineTo(((Places_CustomClrSplashView) this.target).bitmapX, ((Places_CustomClrSplashView) this.target).bitmapY);
                            ((Places_CustomClrSplashView) this.target).maskPath.lineTo(((Places_CustomClrSplashView) this.target).touchPoint.x, ((Places_CustomClrSplashView) this.target).touchPoint.y);
                        } else {
                            // Panning happens only when this event and the one before it had
                            // exactly one pointer, so a move just after the finger count changes
                            // does not translate the image.
                            if (((Places_CustomClrSplashView) this.target).lastPointerCount == 1 &&
                                    ((Places_CustomClrSplashView) this.target).pointerCount == 1) {
                                // lastPoint is updated on every move that is not drawing, so each
                                // translation is the change since the previous event.
                                Matrix matrix = ((Places_CustomClrSplashView) this.target).imageMatrix;
                                float dx = ((Places_CustomClrSplashView) this.target).touchPoint.x - ((Places_CustomClrSplashView) this.target).lastPoint.x;
                                float dy = ((Places_CustomClrSplashView) this.target).touchPoint.y - ((Places_CustomClrSplashView) this
                                        .target).lastPoint.y;
                                matrix.postTranslate(dx, dy);
                            }
                            ((Places_CustomClrSplashView) this.target).lastPoint.set(((Places_CustomClrSplashView) this.target).touchPoint);
                        }
                        break;

                    case MotionEvent.ACTION_UP /*1*/:
                        // A release within 3 px of the down point on both axes counts as a click.
                        // For example, a down at (100,100) and an up at (102,101) performs a
                        // click.
                        if (((int) Math.abs(((Places_CustomClrSplashView) this.target).touchPoint.y - ((Places_CustomClrSplashView) this.target).downPoint.y)) < 3
                                && ((int) Math.abs(((Places_CustomClrSplashView) this.target).touchPoint.x - ((Places_CustomClrSplashView) this.target).downPoint.x)) < 3) {
                            ((Places_CustomClrSplashView) this.target).performClick();
                        }
                        // bitmapPath is in bitmap pixels, so the stroke uses the unscaled
                        // brushSize and an identity shader matrix before it is drawn into the
                        // mask.
                        if (((Places_CustomClrSplashView) this.target).isDrawing) {
                            ((Places_CustomClrSplashView) this.target).maskPaint.setStrokeWidth(((Places_CustomClrSplashView) this.target).brushSize);
                            ((Places_CustomClrSplashView) this.target).maskPaint.setMaskFilter(null);
                            ((Places_CustomClrSplashView) this.target).maskPaint.getShader().setLocalMatrix(new Matrix());
                            ((Places_CustomClrSplashView) this.target).maskCanvas.drawPath(((Places_CustomClrSplashView) this.target).bitmapPath, ((Places_CustomClrSplashView) this.target).maskPaint);
                        }
                        ((Places_CustomClrSplashView) this.target).brushPath.reset();
                        ((Places_CustomClrSplashView) this.target).bitmapPath.reset();
                        ((Places_CustomClrSplashView) this.target).maskPath.reset();
                        ((Places_CustomClrSplashView) this.target).isDrawing = false;
                        // All three paths and the drawing flag are reset after every release, so
                        // each stroke starts fresh on the next down.
                        break;
                }
                ((Places_CustomClrSplashView) this.target).lastPointerCount = ((Places_CustomClrSplashView) this.target).pointerCount;
                ((Places_CustomClrSplashView) this.target).setImageMatrix(((Places_CustomClrSplashView)
                        this.target).imageMatrix);
                ((Places_CustomClrSplashView) this.target).invalidate();
                // The pointer count is saved for the next move's pan check, and the matrix is
                // applied so a pan shows. The event is always consumed here, so the whole gesture
                // keeps arriving.
                return true;
        }
    }
}
