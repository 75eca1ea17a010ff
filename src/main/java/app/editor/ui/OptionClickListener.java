/*
 * Handles taps that start editing actions, with mode choosing the action. Modes 0 and 1 serve a
 * picker dialog on the second editing screen: 0 opens the gallery, and 1 opens the camera writing
 * into a private temp file. Each goes through that screen's result launchers and then dismisses
 * the dialog. Any other mode treats the stored callback as a text sticker, makes it the first
 * editing screen's active text, and syncs the font list, color slider and panels to it. Because
 * each branch casts host and dialogOrView, both must match the mode.
 */
package app.editor.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.garromex.famouseplacesbackgroundedit.Places_Background_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_FirstEditing_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_SecondEditing_Screen;

import app.sticker.StickerActionHandler;
import layouts.EditingScreenBinding;

import java.io.File;
import java.io.IOException;
import com.garromex.famouseplacesbackgroundedit.R;

public final class OptionClickListener implements View.OnClickListener {
    /**
     * This holds the dialog to dismiss in modes 0 and 1, or the tapped TextStickerView in other
     * modes; both Dialog and View are KeyEvent.Callback.
     */
    public final KeyEvent.Callback dialogOrView;
    public final AppCompatActivity host;
    public final int mode;

    public OptionClickListener(AppCompatActivity host, KeyEvent.Callback dialogOrView, int mode){
        this.mode = mode;
        this.host = host;
        this.dialogOrView = dialogOrView;
    }

    @Override
    public final void onClick(View view) {
        KeyEvent.Callback callback = dialogOrView;
        AppCompatActivity host = this.host;
        switch (mode){
            case 0: {
                Bitmap editedBitmap = Places_SecondEditing_Screen.editedBitmap;
                Places_SecondEditing_Screen screen = (Places_SecondEditing_Screen) host;
                Places_Background_Screen.isLoading = true;
                Intent pickIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pickIntent.setType("image/*");
                screen.galleryLauncher.launch(pickIntent);
                Dialog dialog = (Dialog) callback;
                dialog.dismiss();
                break;
            }
            case 1: {
                Bitmap editedBitmap = Places_SecondEditing_Screen.editedBitmap;
                Places_SecondEditing_Screen screen = (Places_SecondEditing_Screen) host;
                Places_Background_Screen.isLoading = true;

                // The current time in milliseconds gives each capture a new name; commit writes it
                // synchronously, so it is stored before the file name is read back below.
                String fileName = String.valueOf(System.currentTimeMillis());
                StickerActionHandler.prefsEditor.putString("setCameraFileNAme", fileName);
                StickerActionHandler.prefsEditor.commit();
                // This path and the one in SecondEditingResultHandler mode 2 are both built from
                // getFilesDir, "temp", getCameraFileName() and ".jpg", so the two must stay
                // identical or the capture will not be found.
                File photoFile = new File(screen.getFilesDir(), "temp" + StickerActionHandler.getCameraFileName()+ ".jpg");

                try {
                    // A failure to create the file is only printed; the capture intent is still
                    // sent with the file's URI.
                    if (!photoFile.exists()) {
                        photoFile.createNewFile();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                // FileProvider turns the private file into a content URI under the authority
                // package name plus ".provider"; getUriForFile throws if no provider is configured
                // for that authority and path.
                captureIntent.putExtra("output", FileProvider.getUriForFile(screen, screen.getPackageName() + ".provider", photoFile));
                // Grants the camera app access to that URI.
                captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                screen.cameraLauncher.launch(captureIntent);
                Dialog dialog = (Dialog) callback;
                dialog.dismiss();
                break;
            }
            default: {
                EditingScreenBinding binding = Places_FirstEditing_Screen.binding;
                Places_FirstEditing_Screen screen = (Places_FirstEditing_Screen) host;
                screen.getClass();
                // The callback is cast here, so this mode must be built with a TextStickerView,
                // not a dialog.
                Places_FirstEditing_Screen.activeTextView = (TextStickerView)callback;
                Places_FirstEditing_Screen.activeTextView.bringToFront();
                // Hiding the sticker border and icons and showing the text toolbar switches the
                // screen from sticker editing to text editing.
                Places_FirstEditing_Screen.binding.stickerView.setShowBorder(false);
                Places_FirstEditing_Screen.binding.stickerView.setShowIcons(false);
                Places_FirstEditing_Screen.binding.toolbar.setVisibility(View.VISIBLE);
                Places_FirstEditing_Screen.binding.textButton.setImageResource(R.drawable.ic_text_active);
                screen.deselectAllTexts();
                // lastIndex takes the chosen text's font index, and notifying the adapter redraws
                // the font list for it.
                screen.lastIndex = Places_FirstEditing_Screen.activeTextView.getfontstyleposition();
                screen.fontAdapter.notifyDataSetChanged();
                int fontPosition = screen.lastIndex;
                // A negative index such as -1 means there is nothing to scroll to. Scrolling is
                // also skipped while layout is suppressed, and with no LayoutManager only an error
                // is logged.
                if (fontPosition > -1) {
                    RecyclerView recyclerView = Places_FirstEditing_Screen.binding.fontRecycler;
                    if (!recyclerView.isLayoutSuppressed()) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager == null) {
                            Log.e("RecyclerView", "Cannot smooth scroll without a LayoutManager set. Call setLayoutManager with a non-null argument.");
                        } else {
                            layoutManager.smoothScrollToPosition(recyclerView, null, fontPosition);
                        }
                    }
                }
                Places_FirstEditing_Screen.binding.colorSlider.setSelection(Places_FirstEditing_Screen.activeTextView.getColorposition());
                // The sticker, adjust and font panels are closed and their buttons reset, so the
                // text toolbar is the only open tool; isFontPanelOpen is cleared to match the
                // hidden font panel.
                Places_FirstEditing_Screen.binding.stickerPanel.setVisibility(View.GONE);
                Places_FirstEditing_Screen.binding.stickerButton.setImageResource(R.drawable.icon_ionic_logo_sticker);
                Places_FirstEditing_Screen.binding.stickerButton.setBackgroundColor(Color.TRANSPARENT);
                Places_FirstEditing_Screen.binding.adjustButton.setImageResource(R.drawable.icon_adjust_layout);
                Places_FirstEditing_Screen.binding.adjustPanel.setVisibility(View.GONE);
                Places_FirstEditing_Screen.isFontPanelOpen = false;
                Places_FirstEditing_Screen.binding.fontPanel.setVisibility(View.GONE);
                Places_FirstEditing_Screen.binding.fontButton.setImageResource(R.drawable.icon_ionic_ios_text);
                break;
            }
        }

    }
}
