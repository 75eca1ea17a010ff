/*
 * Lets the user drag a view with one finger while a MultiTouchDetector, fed every event first,
 * handles multi-finger gestures through a RotationScaleListener bound to this listener. Any touch
 * also closes the editor's adjust, font and sticker panels and hides the text toolbar, the
 * keyboard and the sticker borders. Dragging follows one active pointer id and passes to the
 * remaining finger when that one lifts.
 */
package app.editor.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garromex.famouseplacesbackgroundedit.Places_FirstEditing_Screen;
import com.garromex.famouseplacesbackgroundedit.R;

import gesture.MultiTouchDetector;
import gesture.RotationScaleListener;

public final class DragTouchListener implements View.OnTouchListener {

    /**
     * Finger position at ACTION_DOWN or at a pointer hand-off, in the view's own coordinates.
     */
    public float lastX, lastY;
    /**
     * Id of the finger driving the drag; -1 means none.
     */
    public int activePointerId;
    public final MultiTouchDetector multiTouchDetector;
    public final Places_FirstEditing_Screen screen;

    public DragTouchListener(final Places_FirstEditing_Screen screen) {
        this.screen = screen;
        this.activePointerId = -1;
        this.multiTouchDetector = new MultiTouchDetector(new RotationScaleListener(this));
    }

    /**
     * Applies the view's matrix (rotation and scale, since mapVectors ignores translation) to turn
     * a local delta into a parent delta: at 2x scale, a local move of 10 shifts the view by 20.
     */
    public static void translateView(View view, float dx, float dy) {
        float[] offsets = new float[]{dx, dy};
        view.getMatrix().mapVectors(offsets);
        view.setTranslationX(view.getTranslationX() + offsets[0]);
        view.setTranslationY(view.getTranslationY() + offsets[1]);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        multiTouchDetector.onTouchEvent(view, event);
        if (Places_FirstEditing_Screen.activeTextView != null)
        {
            Places_FirstEditing_Screen.activeTextView.hideControls();
            Places_FirstEditing_Screen.binding.textButton.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
            Places_FirstEditing_Screen.binding.toolbar.setVisibility(View.GONE);
        }
        Places_FirstEditing_Screen.binding.toolbar.setVisibility(View.GONE);
        Places_FirstEditing_Screen.binding.textButton.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
        // The window token comes from the active text view, so the keyboard is hidden only when
        // one exists.
        if (Places_FirstEditing_Screen.activeTextView != null)
            ((InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(Places_FirstEditing_Screen.activeTextView.getWindowToken(), 0);
        Places_FirstEditing_Screen.binding.stickerView.setShowBorder(false);
        Places_FirstEditing_Screen.binding.stickerView.setShowIcons(false);
        Places_FirstEditing_Screen.binding.textButton.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
        screen.isAdjustPanelOpen = false;
        Places_FirstEditing_Screen.binding.adjustPanel.setVisibility(View.GONE);
        Places_FirstEditing_Screen.binding.adjustButton.setImageResource(R.drawable.icon_adjust_layout);
        Places_FirstEditing_Screen.binding.adjustButton.setBackgroundColor(Color.TRANSPARENT);
        Places_FirstEditing_Screen.isFontPanelOpen = false;
        Places_FirstEditing_Screen.binding.fontPanel.setVisibility(View.GONE);
        Places_FirstEditing_Screen.binding.fontButton.setImageResource(R.drawable.icon_ionic_ios_text);
        Places_FirstEditing_Screen.binding.fontButton.setBackgroundColor(Color.TRANSPARENT);
        screen.isStickerPanelOpen = false;
        Places_FirstEditing_Screen.binding.stickerPanel.setVisibility(View.GONE);
        Places_FirstEditing_Screen.binding.stickerButton.setImageResource(R.drawable.icon_ionic_logo_sticker);
        Places_FirstEditing_Screen.binding.stickerButton.setBackgroundColor(Color.TRANSPARENT);

        int action = event.getAction();
        // Masking with the raw action keeps the action code.
        int maskedAction = event.getActionMasked() & action;
        switch (maskedAction) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                activePointerId = event.getPointerId(0);
                // Returning true for ACTION_DOWN is what makes the view receive the rest of the
                // gesture.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = -1;
                return true;
            case MotionEvent.ACTION_MOVE:
                // findPointerIndex returns -1 when the active pointer is absent from this event,
                // and the move is then ignored.
                int activeIndex = event.findPointerIndex(activePointerId);
                if (activeIndex != -1) {
                    float x = event.getX(activeIndex);
                    float y = event.getY(activeIndex);
                    // No drag while the detector reports a two-finger gesture in progress.
                    if (!multiTouchDetector.inProgress) {
                        // lastX and lastY stay at the down point: the view follows the finger, so
                        // in local coordinates the finger keeps returning to that point, and the
                        // difference is the distance still to move.
                        translateView(view, x - lastX, y - lastY);
                    }
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // A pointer went up: continue with the other one if it was the active pointer
                int upIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                if (event.getPointerId(upIndex) == activePointerId) {
                    // Only two pointers are considered: if index 0 lifted, index 1 takes over,
                    // otherwise index 0 does; its position becomes the new base so the view does
                    // not jump.
                    int newPointerIndex = upIndex == 0 ? 1 : 0;
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                    activePointerId = event.getPointerId(newPointerIndex);
                }

                return true;
            default:
                return true;
        }
    }
}
