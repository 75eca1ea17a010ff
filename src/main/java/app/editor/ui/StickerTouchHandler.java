/*
 * Touch listener chosen by mode. Mode 0 resizes a TextStickerView from its resize handle, mode 1
 * rotates it from its rotate handle, and any other mode passes taps to a TapHandler and tracks
 * whether they repeat within 300 ms. Modes 0 and 1 keep the gesture's starting values in the
 * sticker's public fields: down point, size, margins, rotation and pivot. ACTION_DOWN writes these
 * and ACTION_MOVE reads them, so a move is only correct after a down on the same handle.
 * TextTouchHandler also writes downX and downY, so each gesture has to start with its own down.
 */
package app.editor.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import touch.TapHandler;

public final class StickerTouchHandler implements View.OnTouchListener {
    public final int mode;
    /**
     * Holds a TextStickerView in modes 0 and 1 and a TapHandler in any other mode; the wrong type
     * fails its cast on the first touch.
     */
    public final Object target;

    public StickerTouchHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                TextStickerView textStickerView = (TextStickerView) this.target;
                int rawX = (int) motionEvent.getRawX();
                int rawY = (int) motionEvent.getRawY();
                RelativeLayout.LayoutParams layoutParams =
                            (RelativeLayout.LayoutParams) textStickerView.self.getLayoutParams();

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN /*0*/:
                        textStickerView.downX = rawX;
                        textStickerView.downY = rawY;
                        textStickerView.initialWidth = textStickerView.self.getWidth();
                        textStickerView.initialHeight = textStickerView.self.getHeight();
                        textStickerView.self.getLocationOnScreen(new int[2]);
                        textStickerView.initialLeftMargin = (float) layoutParams.leftMargin;
                    textStickerView.initialTopMargin = (float) layoutParams.topMargin;
                    break;
                case MotionEvent.ACTION_MOVE /*2*/:
                        // This is the drag direction from the down point in screen degrees, with y
                        // pointing down. Negative atan2 results are moved into 0..360.
                        float angle = (float) Math.toDegrees(Math.atan2((double) (rawY - textStickerView.downY),
                                (double) (rawX - textStickerView.downX)));
                        if (angle < 0.0f) {
                            angle += 360.0f;
                        }
                        int dx = rawX - textStickerView.downX;
                        int dy = rawY - textStickerView.downY;
                        int dySquared = dy * dy;
                        double distance = Math.sqrt((double) ((dx * dx) + dySquared));
                        // Subtracting the sticker's rotation puts the drag vector in the sticker's
                        // own axes. For example, with the sticker rotated 90 and a drag 100 px
                        // straight down, the angle is 90, the difference is 0, offsetX is 100 and
                        // offsetY is 0, so the width grows.
                        int offsetX = (int) (Math.cos(Math.toRadians(angle - textStickerView.self
                                .getRotation())) * distance);
                        // offsetY is projected from the same drag distance as offsetX.
                        int offsetY = (int) (Math.sin(Math.toRadians(angle - textStickerView.self.
                                getRotation())) * distance);
                        // Size grows by twice the offset while the margin moves back by one
                        // offset, so the sticker grows about its centre. For example, offsetX 40
                        // on a width of 320 gives 400 and moves leftMargin 40 to the left.
                        int newWidth = (offsetX * 2) + textStickerView.initialWidth;
                        int newHeight = (offsetY * 2) + textStickerView.initialHeight;
                        // Each axis changes only while its new size stays above 150 px, so the
                        // sticker cannot shrink below that; the other axis still updates.
                        if (newWidth > 150) {
                            layoutParams.width = newWidth;
                            layoutParams.leftMargin = (int) (textStickerView.initialLeftMargin - ((float) offsetX));
                        }
                        if (newHeight > 150) {
                            layoutParams.height = newHeight;
                            layoutParams.topMargin = (int) (textStickerView.initialTopMargin - ((float) offsetY));
                        }
                        textStickerView.self.setLayoutParams(layoutParams);
                        textStickerView.self.invalidate();
                        break;
                    case MotionEvent.ACTION_UP /*1*/:
                    case MotionEvent.ACTION_POINTER_UP /*6*/:
                    case MotionEvent.ACTION_CANCEL /*3*/:
                        // Up, pointer-up and cancel all end the resize with a long click on the
                        // sticker.
                        textStickerView.self.performLongClick();
                    break;
                default:
                        break;
                }
                // This runs after every event, including unhandled ones, so the text is refitted
                // to the current size.
                textStickerView.self.invalidate();
                textStickerView.textView.adjustTextSize();
                textStickerView.textView.invalidate();
                textStickerView.invalidate();
                // Consuming the event keeps the later move and up events of this gesture coming to
                // the handle.
                return true;
            case 1:
                TextStickerView textSticker = (TextStickerView) this.target;
                View self = textSticker.self;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) self.getLayoutParams();
                textSticker.parentLayout = (RelativeLayout) textSticker.getParent();

                int[] location = new int[2];
                textSticker.parentLayout.getLocationOnScreen(location);

                // Touch position relative to the parent layout, which is the same space as the
                // layout margins.
                int x = ((int) motionEvent.getRawX()) - location[0];
                int y = ((int) motionEvent.getRawY()) - location[1];

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        textSticker.initialRotation = self.getRotation();
                        // The pivot is the sticker's centre in parent coordinates: its margin plus
                        // half its size.
                        textSticker.pivotX = params.leftMargin + (textSticker.getWidth() / 2);
                        textSticker.pivotY = params.topMargin + (textSticker.getHeight() / 2);
                        textSticker.downX = x - textSticker.pivotX;
                        // Y is flipped here and in the move branch so that up is positive, as
                        // atan2 expects.
                        textSticker.downY = textSticker.pivotY - y;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        int offsetY = textSticker.pivotY - y;
                        int offsetX = x - textSticker.pivotX;

                        double angleFromDown = Math.toDegrees(Math.atan2(textSticker.downY, textSticker.downX));
                        double angleFromMove = Math.toDegrees(Math.atan2(offsetY, offsetX));
                        // Start angle minus current angle is positive for a clockwise drag, which
                        // matches View rotation. For example, a down directly right of the pivot
                        // (0) and a move directly below it (-90) gives a rotation of 90.
                        int rotationDegrees = (int) (angleFromDown - angleFromMove);

                        self.setLayerType(View.LAYER_TYPE_HARDWARE, null);  // enable hardware acceleration
                        // The float remainder keeps the result between -360 and 360, and its sign
                        // follows the sum.
                        self.setRotation((textSticker.initialRotation + rotationDegrees) % 360);
                        break;
                }

                self.invalidate();
                textSticker.textView.invalidate();
                textSticker.textView.adjustTextSize();
                return true;
            default:
                TapHandler tapHandler = (TapHandler) this.target;
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // A negative gap, for example after the clock is set back, is treated like a
                    // long gap.
                    long elapsed = System.currentTimeMillis() - tapHandler.lastTapTime;
                    // Taps more than 300 ms apart do not count as a repeated tap
                    if (elapsed < 0L || elapsed > 300L) {
                        // The flag is cleared before onTap and set after it, so onTap sees true
                        // only when the previous tap ended at most 300 ms ago.
                        tapHandler.repeatTap = false;
                    }
                    tapHandler.onTap();
                    tapHandler.repeatTap = true;
                    tapHandler.lastTapTime = System.currentTimeMillis();
                }
                // The event is not consumed, so the view's own touch handling still runs.
                return false;
        }
        }
    }
