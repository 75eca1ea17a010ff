/*
 * Handles clicks in the image-source dialog, chosen by mode. Mode 0 launches the camera with a
 * fresh temporary output file. Mode 1 closes the dialog and leaves text-editing state. Any other
 * mode opens the gallery picker. Both image paths set Places_Background_Screen.isLoading, launch
 * through a launcher held by the screen and dismiss the dialog.
 */
package app.editor.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.garromex.famouseplacesbackgroundedit.Places_Background_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_FirstEditing_Screen;

import app.sticker.StickerActionHandler;

import java.io.File;
import com.garromex.famouseplacesbackgroundedit.R;

public final class ImageSourceClickListener implements View.OnClickListener {

    public final int mode;
    public final Places_FirstEditing_Screen screen;
    public final Dialog dialog;

    public ImageSourceClickListener(Places_FirstEditing_Screen screen, Dialog dialog, int mode) {
        this.mode = mode;
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // Take a photo with the camera into a temporary file
                Places_Background_Screen.isLoading = true;

                // A timestamp becomes the photo's file name; commit writes it synchronously, and
                // ActivityResultHandler later rebuilds the same path from getCameraFileName to
                // read the photo.
                StickerActionHandler.prefsEditor.putString("setCameraFileNAme", String.valueOf(System.currentTimeMillis()));
                StickerActionHandler.prefsEditor.commit();
                File file = new File(screen.getFilesDir(), "temp" + StickerActionHandler.getCameraFileName() + ".jpg");
                try {
                    file.createNewFile();
                } catch (Exception e) {
                }
                // The authority must match a FileProvider declared for this package, or
                // getUriForFile throws IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(screen, screen.getPackageName() + ".provider", file);
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT the camera writes the full image to this file instead of
                // returning it in the result intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                screen.pickImageLauncher.launch(takePictureIntent);
                dialog.dismiss();
                break;
            case 1:
                screen.isEditingText = false;
                Places_FirstEditing_Screen.binding.textButton.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
                dialog.dismiss();
                break;
            default:
                // Pick an image from the gallery
                Places_Background_Screen.isLoading = true;

                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                galleryIntent.setType("image/*");
                screen.pickBackgroundLauncher.launch(galleryIntent);
                dialog.dismiss();
                break;
        }
    }
}
