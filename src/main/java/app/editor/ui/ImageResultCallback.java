/*
 * Handles the two image-pick results for Place_ImgPreview_Screen. Action 0 reads a camera capture
 * from a temp file in app storage, and any other action loads a picked gallery image by URI. On
 * RESULT_OK each path stores a bitmap in the static Places_Background_Screen.backgroundBitmap and
 * sets enabled to TRUE. It then finishes any live background screens held in their static instance
 * fields, opens Places_FreeHandCut_Screen and finishes the preview screen. A failed decode shows a
 * toast instead and leaves the preview screen open.
 */
package app.editor.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.garromex.famouseplacesbackgroundedit.Place_ImgPreview_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_Background_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_BgSecond_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_FreeHandCut_Screen;
import app.sticker.StickerActionHandler;
import app.image.ImageUtils;

import java.io.File;

public final class ImageResultCallback implements ActivityResultCallback {

    /**
     * 0 selects the camera path; every other value selects the gallery path.
     */
    public final int action;

    public final Place_ImgPreview_Screen activity;

    public ImageResultCallback(Place_ImgPreview_Screen activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        Place_ImgPreview_Screen activity = this.activity;
        int action = this.action;
        ActivityResult activityResult = (ActivityResult) result;
        switch (action) {
            case 0:
                String str = Place_ImgPreview_Screen.TAG;
                // Any result code other than RESULT_OK leaves state untouched and returns.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Places_Background_Screen.enabled = Boolean.TRUE;
                    // The file name must match the one the capture wrote, so both sides use
                    // StickerActionHandler.getCameraFileName() to build it.
                    File temp = new File(activity.getFilesDir(), "temp" + StickerActionHandler.getCameraFileName() + ".jpg");
                    try {
                        // Decoding a missing or unreadable file yields null, so the scaling call
                        // below throws, and the catch turns that into the "Invalid image" toast.
                        Places_Background_Screen.backgroundBitmap = BitmapFactory.decodeFile(temp.getAbsolutePath());
                        // Camera images are always halved, e.g. 4000x3000 becomes 2000x1500;
                        // integer division drops an odd pixel, and filtering is off.
                        Places_Background_Screen.backgroundBitmap = Bitmap.createScaledBitmap(Places_Background_Screen.backgroundBitmap, Places_Background_Screen.backgroundBitmap.getWidth() / 2, Places_Background_Screen.backgroundBitmap.getHeight() / 2, false);
                        // fixOrientation takes the temp file as well as the bitmap, so it must run
                        // before the file is deleted further down.
                        Places_Background_Screen.backgroundBitmap = ImageUtils.fixOrientation(temp, Places_Background_Screen.backgroundBitmap);
                        // Each live background screen is finished and its static instance cleared,
                        // so neither remains behind the cut screen.
                        Activity screen = Places_Background_Screen.instance;
                        if (screen != null) {
                            screen.finish();
                            Places_Background_Screen.instance = null;
                        }
                        Activity secondActivity = Places_BgSecond_Screen.instance;
                        if (secondActivity != null) {
                            secondActivity.finish();
                            Places_BgSecond_Screen.instance = null;
                        }
                        Intent intent = new Intent(activity, Places_FreeHandCut_Screen.class);
                        activity.startActivity(intent);
                        activity.finish();
                    } catch (Exception e) {
                        Log.e("Tag", "Exception e " + e.getMessage());
                        Toast.makeText(activity, "Invalid image", Toast.LENGTH_SHORT).show();
                    }
                    // This runs after the try/catch, so the temp file is removed whether decoding
                    // succeeded or failed.
                    if (temp.exists()) {
                        temp.delete();
                        return;
                    }
                    return;
                }
                return;
            default:
                String str2 = Place_ImgPreview_Screen.TAG;
                // As in the camera path, a result other than RESULT_OK does nothing.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    Uri uri = data.getData();
                    try {
                        // Rotation comes in degrees from the activity's getImageOrientation, and
                        // only positive values trigger a rotate, e.g. 90 turns the bitmap a
                        // quarter turn clockwise.
                        int rotation = activity.getImageOrientation(activity.getApplicationContext(), uri);
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri);
                        if (rotation > 0) {
                            try {
                                Matrix matrix = new Matrix();
                                matrix.postRotate((float) rotation);
                                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                            } catch (Exception rotateError) {
                                // Any exception while rotating sets bitmap to null, which the next
                                // check reports as unsupported.
                                bitmap = null;
                            }
                        }
                        if (bitmap == null) {
                            Toast.makeText(activity, "Image not supported, select another image", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Only images wider or taller than 2500 px are halved: 3000x2000 becomes
                        // 1500x1000, while 2500x2500 stays as it is.
                        if (bitmap.getWidth() > 2500 || bitmap.getHeight() > 2500) {
                            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, false);
                        }
                        Places_Background_Screen.backgroundBitmap = bitmap;
                        Places_Background_Screen.enabled = Boolean.TRUE;
                        Activity screen = Places_Background_Screen.instance;
                        if (screen != null) {
                            screen.finish();
                            Places_Background_Screen.instance = null;
                        }
                        Activity secondScreen = Places_BgSecond_Screen.instance;
                        if (secondScreen != null) {
                            secondScreen.finish();
                            Places_BgSecond_Screen.instance = null;
                        }
                        Intent intent = new Intent(activity, Places_FreeHandCut_Screen.class);
                        activity.startActivity(intent);
                        activity.finish();
                    } catch (Exception e) {
                        // Any failure while reading or decoding the URI ends in the same toast,
                        // leaving the preview screen open.
                        Toast.makeText(activity, "Image not supported, select another image", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
        }
    }
}
