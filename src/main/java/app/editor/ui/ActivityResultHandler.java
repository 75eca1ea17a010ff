/*
 * Routes activity results for the editor screen by the mode fixed at construction: 0 handles a
 * gallery pick, 1 the erase screen, 2 the free-hand cut screen, and any other value a camera
 * photo. Picked or captured images are turned upright, size-limited and stored in the static
 * Places_Background_Screen.backgroundBitmap before Places_FreeHandCut_Screen starts. The erase and
 * cut results are read from static fields that those screens fill, copied into currentBitmap and
 * shown in the editor's image view. Both of those branches clear returningFromEditor whatever the
 * result code.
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

import com.garromex.famouseplacesbackgroundedit.Places_Background_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_EraseImg_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_FirstEditing_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_FreeHandCut_Screen;

import ui.freehand.ResultCallback;
import app.image.ImageUtils;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import app.sticker.StickerActionHandler;

import java.io.File;

public final class ActivityResultHandler implements ActivityResultCallback, ResultCallback {
    public final int mode;
    public final Places_FirstEditing_Screen screen;

    public ActivityResultHandler(Places_FirstEditing_Screen screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public final void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        switch (mode) {
            case 0:
                // Image picked from the gallery
                if (result.getResultCode() == Activity.RESULT_OK) {
                    final Uri uri = result.getData().getData();
                    try {
                        // The orientation is used as degrees for postRotate; values of 0 or less
                        // leave the bitmap as decoded.
                        int orientation = screen.getImageOrientation(screen.getApplicationContext(), uri);
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(screen.getContentResolver(), uri);
                        if (orientation > 0) {
                            try {
                                Matrix matrix = new Matrix();
                                matrix.postRotate(orientation);
                                // For 90 or 270 this new bitmap has its width and height swapped;
                                // an exception here sets bitmap to null so the toast below is
                                // shown.
                                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                            } catch (Exception unused) {
                                bitmap = null;
                            }
                        }
                        if (bitmap == null) {
                            Toast.makeText(screen, "Image not supported, select another image", Toast.LENGTH_SHORT).show();
                        } else {
                            // Images over 2500 pixels on either side are halved once: 4000x3000
                            // becomes 2000x1500.
                            if (bitmap.getWidth() > 2500 || bitmap.getHeight() > 2500) {
                                Places_Background_Screen.backgroundBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, false);
                            } else {
                                Places_Background_Screen.backgroundBitmap = bitmap;
                            }
                            // keepEditing is set only when a bitmap was stored.
                            Places_FirstEditing_Screen.keepEditing = true;
                            screen.startActivity(new Intent(screen, Places_FreeHandCut_Screen.class));
                        }
                    } catch (Exception unused2) {
                        Toast.makeText(screen, "Image not supported, select another image", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            case 1:
                // Result of the erase screen
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // The erase screen returns its output through this static field, not through
                    // the result intent.
                    Bitmap erased = Places_EraseImg_Screen.cachedBitmap;
                    Places_FirstEditing_Screen.currentBitmap = erased;
                    if (screen.viewType == 1) {
                        Places_FirstEditing_Screen.binding.imageView.setImageBitmap(erased);
                    } else {
                        Places_FirstEditing_Screen.binding.imageView.setImageBitmap(erased);
                    }
                    // returningFromEditor is cleared on both OK and cancel, so the editor never stays
                    // stuck in image-editing state.
                    Places_FirstEditing_Screen.returningFromEditor = false;
                } else {
                    Places_FirstEditing_Screen.returningFromEditor = false;
                }
                return;
            case 2:
                // Result of the free hand cut screen
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // Same flow as the erase branch, reading the cut output from
                    // Places_FreeHandCut_Screen.sourceBitmap.
                    Bitmap cut = Places_FreeHandCut_Screen.sourceBitmap;
                    Places_FirstEditing_Screen.currentBitmap = cut;
                    if (screen.viewType == 1) {
                        Places_FirstEditing_Screen.binding.imageView.setImageBitmap(cut);
                    } else {
                        Places_FirstEditing_Screen.binding.imageView.setImageBitmap(cut);
                    }
                    Places_FirstEditing_Screen.returningFromEditor = false;
                } else {
                    Places_FirstEditing_Screen.returningFromEditor = false;
                }
                return;
            default:
                // Photo taken with the camera
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // Set before decoding, so it stays true even when decoding fails.
                    Places_FirstEditing_Screen.keepEditing = true;
                    // Must match the path ImageSourceClickListener built before launching the
                    // camera: "temp" plus getCameraFileName plus ".jpg" in getFilesDir.
                    File file = new File(screen.getFilesDir(), "temp" + StickerActionHandler.getCameraFileName() + ".jpg");
                    try {
                        // decodeFile returns null for a missing or unreadable file; the getWidth
                        // call below then throws and the catch shows the toast.
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        Places_Background_Screen.backgroundBitmap = bitmap;
                        // Camera photos are always halved, unlike gallery picks: a 4000x3000
                        // capture becomes 2000x1500 before fixOrientation gets the file and the
                        // halved bitmap.
                        Places_Background_Screen.backgroundBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, Places_Background_Screen.backgroundBitmap.getHeight() / 2, false);
                        Places_Background_Screen.backgroundBitmap = ImageUtils.fixOrientation(file, Places_Background_Screen.backgroundBitmap);
                        screen.startActivity(new Intent(screen, Places_FreeHandCut_Screen.class));
                    } catch (Exception e) {
                        Log.e("Tag", "Exception e " + e.getMessage());
                        Toast.makeText(screen, "Invalid image", Toast.LENGTH_SHORT).show();
                    }
                    // Deleted after every decode attempt, since backgroundBitmap already holds the
                    // pixels.
                    if (file.exists()) {
                        file.delete();
                    }
                }
                return;
        }
    }
}
