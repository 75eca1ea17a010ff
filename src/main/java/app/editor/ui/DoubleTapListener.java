/*
 * Handles a double tap on a text sticker by making its text view focusable, selectable and showing
 * a cursor, then clearing the text only if it still equals one of four placeholder prompts.
 */
package app.editor.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Its target is cast to TextStickerView on every double tap, so this listener only works with
     * a mode 0 TextTouchHandler.
     */
    public final TextTouchHandler owner;

    public DoubleTapListener(TextTouchHandler owner) {
        this.owner = owner;
    }

    /**
     * Returns false, and TextTouchHandler returns the GestureDetector's result from onTouch.
     */
    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        ((TextStickerView) owner.target).textView.setFocusable(true);
        ((TextStickerView) owner.target).textView.setFocusableInTouchMode(true);
        ((TextStickerView) owner.target).textView.setClickable(true);
        ((TextStickerView) owner.target).textView.setSelected(true);
        ((TextStickerView) owner.target).textView.setCursorVisible(true);
        // Only exact matches of a placeholder are cleared, so text the user already typed survives
        // a double tap.
        if (((TextStickerView) owner.target).textView.getText().toString().equals("Double Tap To Enter His Name"))
            ((TextStickerView) owner.target).textView.setText("");
        else if (((TextStickerView) owner.target).textView.getText().toString().equals("Double Tap To Enter Text"))
            ((TextStickerView) owner.target).textView.setText("");
        else if (((TextStickerView) owner.target).textView.getText().toString().equals("Double Tap To Enter Her Name"))
            ((TextStickerView) owner.target).textView.setText("");
        else if(((TextStickerView) owner.target).textView.getText().toString().equals("Double Tap To Enter Name"))
            ((TextStickerView) owner.target).textView.setText("");

        return false;
    }
}
