/*
 * Receives activity results for the second editing screen, with mode choosing which launch the
 * result belongs to. Mode 0 shows the echo screen's source bitmap if there is one. Modes 1 and 2
 * take a gallery pick or a camera capture, store it in the static pickedBitmap, and launch the
 * free-hand cut screen. Modes 3 and 4 redisplay editedBitmap on OK. Any other mode adopts the
 * overlay screen's result as editedBitmap. Images pass between screens through static fields, not
 * intent extras.
 */
package app.editor.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.garromex.famouseplacesbackgroundedit.Places_EchoImg_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_FirstEditing_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_FreeHandCut_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_OverlayImg_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_SecondEditing_Screen;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.sticker.StickerActionHandler;

import ui.freehand.ResultCallback;
import app.image.ImageUtils;

import java.io.File;

public final class SecondEditingResultHandler implements ActivityResultCallback, ResultCallback {

    public final int mode;
    public final Places_SecondEditing_Screen screen;

    public SecondEditingResultHandler(Places_SecondEditing_Screen screen, int mode){
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public final void onActivityResult(Object activityResult) {

        switch (mode){
            case 0: {
                ActivityResult result = (ActivityResult) activityResult;
                Bitmap editedBitmap = Places_SecondEditing_Screen.editedBitmap;
                Bitmap echoBitmap = Places_EchoImg_Screen.sourceBitmap;
                // The result code is not checked here: whatever the echo screen left in
                // sourceBitmap is shown, and a null leaves the image unchanged.
                if(echoBitmap != null) {

                    screen.binding.animatedImage.setImageBitmap(echoBitmap);

                }else{
                    screen.getClass();
                }
                break;
            }
            case 1: {
                ActivityResult result = (ActivityResult) activityResult;
                Bitmap editedBitmap = Places_SecondEditing_Screen.editedBitmap;
                // Any result other than RESULT_OK, including a cancel, does nothing.
                if (result.getResultCode() == Activity.RESULT_OK) {

                    Uri uri = result.getData().getData();
                    try {

                        // The orientation is used as degrees for postRotate; only positive values
                        // rotate, so 0 keeps the bitmap as loaded.
                        int rotation = screen.getOrientation(screen.getApplicationContext(), uri);
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(screen.getContentResolver(), uri);

                        if(rotation > 0){

                            try {
                                Matrix matrix = new Matrix();
                                matrix.postRotate(rotation);
                                // Rotating builds a new bitmap; if that throws an exception,
                                // bitmap becomes null and the toast below is shown.
                                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                            } catch (Exception rotateError) {
                                bitmap = null;
                            }
                        }
                        if(bitmap == null) {
                            Toast.makeText(screen, "Image not supported, select another image", Toast.LENGTH_SHORT).show();
                        }else{

                            // If either side is over 2500, both sides are halved once. For
                            // example, 4000x3000 becomes 2000x1500 and 2400x2600 becomes
                            // 1200x1300, while 6000 wide still ends at 3000.
                            if(bitmap.getWidth() > 2500 || bitmap.getHeight() > 2500){
                                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, false);
                            }
                            // Any mask left from an earlier cut is cleared before a new image is
                            // handed over.
                            if (Places_FreeHandCut_Screen.maskBitmap != null) {
                                Places_FreeHandCut_Screen.maskBitmap = null;
                            }

                            Places_FirstEditing_Screen.keepEditing = false;
                            // pickedBitmap and isEditing are set before the cut screen is
                            // launched, because the launch intent carries no image of its own.
                            Places_SecondEditing_Screen.pickedBitmap = bitmap;
                            Places_SecondEditing_Screen.isEditing = true;
                            Intent intent = new Intent(screen, Places_FreeHandCut_Screen.class);
                            screen.cutLauncher.launch(intent);

                        }
                    } catch (Exception e) {
                        // Any exception from getOrientation, getBitmap or the scaling ends in the
                        // same toast, and the cut screen is not launched.
                        Toast.makeText(screen, "Image not supported, select another image", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case 2: {
                ActivityResult result = (ActivityResult) activityResult;
                Bitmap editedBitmap = Places_SecondEditing_Screen.editedBitmap;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Places_FirstEditing_Screen.keepEditing = false;
                    Places_SecondEditing_Screen.isEditing = true;
                    if (Places_FreeHandCut_Screen.maskBitmap != null) {
                        Places_FreeHandCut_Screen.maskBitmap = null;
                    }

                    // This rebuilds the name that OptionClickListener mode 1 gave the camera
                    // output, so it points at the file the camera wrote.
                    File photoFile = new File(screen.getFilesDir(), "temp" + StickerActionHandler.getCameraFileName() + ".jpg");
                    Bitmap captured = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
                    // A missing or undecodable file is refused, as the gallery branch does.
                    if (captured == null) {
                        Toast.makeText(screen, "Image not supported, select another image", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    Places_SecondEditing_Screen.pickedBitmap = captured;
                    // Camera images are always halved, whatever their size.
                    Places_SecondEditing_Screen.pickedBitmap = Bitmap.createScaledBitmap(Places_SecondEditing_Screen.pickedBitmap, Places_SecondEditing_Screen.pickedBitmap.getWidth() / 2, Places_SecondEditing_Screen.pickedBitmap.getHeight() / 2, false);
                    // fixOrientation gets both the file and the already halved bitmap; for
                    // example, a 4000x3000 capture reaches it as 2000x1500.
                    Places_SecondEditing_Screen.pickedBitmap = ImageUtils.fixOrientation(photoFile, Places_SecondEditing_Screen.pickedBitmap);
                    Intent intent = new Intent(screen, Places_FreeHandCut_Screen.class);
                    screen.cutLauncher.launch(intent);
                    // The temp file is deleted after the launch call; the decoded bitmap no longer
                    // depends on it.
                    photoFile.delete();

                }
                break;
            }
            case 3: {
                ActivityResult result = (ActivityResult) activityResult;
                Bitmap editedBitmap = Places_SecondEditing_Screen.editedBitmap;
                screen.getClass();
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // Modes 3 and 4 behave the same: on OK they redisplay the static editedBitmap,
                    // and on any other result the view keeps its current image.
                    screen.binding.mainImageView.setImageBitmap(Places_SecondEditing_Screen.editedBitmap);
                }
                break;
            }
            case 4: {
                ActivityResult result = (ActivityResult) activityResult;
                Bitmap editedBitmap = Places_SecondEditing_Screen.editedBitmap;
                screen.getClass();
                if (result.getResultCode() == Activity.RESULT_OK) {
                    screen.binding.mainImageView.setImageBitmap(Places_SecondEditing_Screen.editedBitmap);
                }
                break;
            }
            default: {
                ActivityResult result = (ActivityResult) activityResult;
                Bitmap editedBitmap = Places_SecondEditing_Screen.editedBitmap;
                screen.getClass();
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // The overlay result is also stored as editedBitmap, so a later redisplay in
                    // modes 3 or 4 shows it too.
                    Bitmap overlayBitmap = Places_SecondEditing_Screen.editedBitmap = Places_OverlayImg_Screen.resultBitmap;
                    screen.binding.mainImageView.setImageBitmap(overlayBitmap);
                }
                break;
            }
        }

    }
}
