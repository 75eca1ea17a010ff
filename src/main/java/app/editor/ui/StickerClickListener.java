/*
 * Click listener for a text sticker's buttons. Mode 0 removes the sticker from its parent layout
 * and clears the selection on the editor's shared sticker view. Any other mode marks the editor as
 * editing text and opens its text input dialog for that screen.
 */
package app.editor.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.garromex.famouseplacesbackgroundedit.Places_FirstEditing_Screen;

public final class StickerClickListener implements View.OnClickListener {
    public final int mode;
    public final TextStickerView sticker;

    public StickerClickListener(TextStickerView sticker, int mode) {
        this.mode = mode;
        this.sticker = sticker;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                TextStickerView textStickerView = this.sticker;
                // The parent is read again on each click, and the parent's click runs before the
                // sticker is removed.
                textStickerView.parentLayout = (RelativeLayout) textStickerView.getParent();
                textStickerView.parentLayout.performClick();
                textStickerView.parentLayout.removeView(textStickerView.self);
                // Both selection flags are cleared before invalidate, so the redraw shows nothing
                // selected.
                Places_FirstEditing_Screen.binding.stickerView.specificallySelected = false;
                Places_FirstEditing_Screen.binding.stickerView.selected = false;
                Places_FirstEditing_Screen.binding.stickerView.invalidate();
                return;
            default:
                Places_FirstEditing_Screen screen = this.sticker.editorScreen;
                screen.isEditingText = true;
                screen.showTextInputDialog(screen);
                return;
        }
    }
}
