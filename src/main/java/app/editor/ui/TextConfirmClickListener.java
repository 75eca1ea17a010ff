/*
 * Handles the text dialog's confirm button. Empty input shows a toast and keeps the dialog open;
 * otherwise the dialog closes and, depending on screen.isEditingText, the text either becomes a
 * new TextStickerView or replaces the text of the sticker being edited. A new sticker is added to
 * canvasContainer and screen.textStickers and gets a click listener. The edit path later finds it
 * in that list by the same id.
 */
package app.editor.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.garromex.famouseplacesbackgroundedit.Places_FirstEditing_Screen;

import bindings.DialogBinding;

public final class TextConfirmClickListener implements View.OnClickListener {
    public final Places_FirstEditing_Screen screen;
    public final DialogBinding dialogBinding;
    public final Dialog dialog;

    public TextConfirmClickListener(Places_FirstEditing_Screen screen, DialogBinding dialogBinding, Dialog dialog) {
        this.screen = screen;
        this.dialogBinding = dialogBinding;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        EditText editText = dialogBinding.value;
        // Only an empty string fails; text made of spaces passes.
        if (!editText.getText().toString().equalsIgnoreCase("")) {
            dialog.dismiss();
            if (!screen.isEditingText) {
                // Add a new text sticker
                String text = editText.getText().toString();
                TextStickerView textView = new TextStickerView(screen, screen);
                Places_FirstEditing_Screen.activeTextView = textView;
                // lastTextId is incremented before it is used as the view id, so each new
                // sticker gets a fresh id that the edit branch can match on.
                screen.lastTextId++;
                // White and the placeholder string are initial values; for any accepted text they
                // are replaced just below with the typed text in black.
                textView.setColorText(Color.WHITE);
                Places_FirstEditing_Screen.activeTextView.setId(screen.lastTextId);
                Places_FirstEditing_Screen.activeTextView.setnum(2);
                Places_FirstEditing_Screen.activeTextView.setstring("Double Tap To Enter Text");

                if (!text.equalsIgnoreCase("")) {
                    if (!text.equals("")) {
                        Places_FirstEditing_Screen.activeTextView.setstring(text);
                        Places_FirstEditing_Screen.activeTextView.setColorText(Color.BLACK);
                        // The color and font positions are stored on the sticker so the edit path
                        // can restore them from colorPalette and typefaces.
                        Places_FirstEditing_Screen.activeTextView.setColorposition(37);
                        Places_FirstEditing_Screen.activeTextView.setfontstyleposition(0);
                    }

                    // Other texts are deselected before the new one is shown with the toolbar, and
                    // sticker borders and icons are hidden.
                    screen.deselectAllTexts();
                    Places_FirstEditing_Screen.binding.toolbar.setVisibility(View.VISIBLE);
                    Places_FirstEditing_Screen.binding.stickerView.setShowBorder(false);
                    Places_FirstEditing_Screen.binding.stickerView.setShowIcons(false);
                    textView.setfontstyleposition(0);
                    textView.setColorposition(37);
                    Places_FirstEditing_Screen.binding.canvasContainer.addView(textView);
                    screen.textStickers.add(textView);
                    Places_FirstEditing_Screen.binding.colorSlider.setSelection(Places_FirstEditing_Screen.activeTextView.getColorposition());
                    // lastIndex follows the sticker's font position, 0 here, and
                    // notifyDataSetChanged redraws the font list so row 0 is highlighted.
                    screen.lastIndex = Places_FirstEditing_Screen.activeTextView.getfontstyleposition();

                    if (screen.fontAdapter != null) {
                        screen.fontAdapter.notifyDataSetChanged();
                    }

                    textView.setOnClickListener(new OptionClickListener(screen, textView, 2));

                }
            } else {
                // Update the text of the sticker being edited
                screen.isEditingText = false;
                String text = editText.getText().toString();
                // isEditingText is already cleared, so even when no sticker matches this id, the
                // next confirm creates a new sticker.
                int id = Places_FirstEditing_Screen.activeTextView.getId();
                // Matches the active sticker by view id.
                for (int i = 0; i < screen.textStickers.size(); i++) {
                    if (id == ((TextStickerView) screen.textStickers.get(i)).getId()) {
                        Places_FirstEditing_Screen.activeTextView = (TextStickerView) screen.textStickers.get(i);
                        Places_FirstEditing_Screen.activeTextView.setstring(text);
                        TextStickerView activeTextView = Places_FirstEditing_Screen.activeTextView;
                        // The color and font positions are reapplied as stored and only the text
                        // changes; the color is looked up in colorPalette, so the stored position
                        // must be a valid index into it.
                        activeTextView.setColorposition(activeTextView.getColorposition());
                        activeTextView = Places_FirstEditing_Screen.activeTextView;
                        activeTextView.setColorText(screen.colorPalette[activeTextView.getColorposition()]);
                        activeTextView = Places_FirstEditing_Screen.activeTextView;
                        activeTextView.setfontstyleposition(activeTextView.getfontstyleposition());
                        // A negative font position skips the typeface, leaving the one already on
                        // the text view.
                        if (Places_FirstEditing_Screen.activeTextView.getfontstyleposition() >= 0) {
                            activeTextView = Places_FirstEditing_Screen.activeTextView;
                            activeTextView.textView.setTypeface((Typeface) screen.typefaces.get(activeTextView.getfontstyleposition()));
                        }
                        screen.isEditingText = false;
                        // Stops at the first sticker with a matching id.
                        return;
                    }
                }
            }
        } else {
            Toast.makeText(screen, "Please Enter Text", Toast.LENGTH_SHORT).show();
        }
    }
}
