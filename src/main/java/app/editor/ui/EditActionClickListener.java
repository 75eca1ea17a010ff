/*
 * Turns a click on the free-hand cut screen into an action chosen by the constructor's mode: 0
 * confirms the cut, 1 rotates the image, 2 flips it, and any other value acts as a back press.
 * Confirming either masks a snapshot of the image container with the paths drawn into CropState
 * and crops it to CropState's bounds, or, when autoCutActive is set, crops maskBitmap to its
 * non-transparent box. Either way the result is stored in the static
 * Places_FreeHandCut_Screen.sourceBitmap before the next screen opens, so the bitmap travels
 * through that field and not through the Intent. Rotate and flip clear the drawn paths and bounds,
 * then transform and rescale either the original bitmap or the mask. Every screen launched here
 * reports back through an EditorResultListener whose mode number identifies the branch that
 * launched it.
 */
package app.editor.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.SystemClock;
import android.util.Pair;
import android.view.View;

import com.garromex.famouseplacesbackgroundedit.Places_Background_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_EchoImg_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_EraseImg_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_FirstEditing_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_FreeHandCut_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_SecondEditing_Screen;
import com.garromex.famouseplacesbackgroundedit.R;

import java.io.File;
import java.util.Iterator;

import app.sticker.StickerActionHandler;
import ui.freehand.CropState;
import ui.freehand.DrawConfig;

/**
 * One instance is bound to one control, and its mode is fixed at construction and read on every
 * click.
 */
public final class EditActionClickListener implements View.OnClickListener {

    public final int mode;
    public final Places_FreeHandCut_Screen screen;

    public EditActionClickListener(Places_FreeHandCut_Screen screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Places_FreeHandCut_Screen screen = this.screen;
        switch (this.mode) {
            case 0:
                // A click goes through when at least 1000 ms have passed since the last accepted
                // one, or when isClick is false. For example, a second tap 400 ms after an
                // accepted one is dropped, because the first tap set isClick to true.
                if (SystemClock.elapsedRealtime() - screen.mLastClickTime >= 1000 || !screen.isClick) {
                    screen.mLastClickTime = SystemClock.elapsedRealtime();
                    screen.isClick = true;
                    screen.isLoading = false;
                    // A leftover file named "temp" plus the current camera file name plus ".jpg"
                    // in the app's files directory is removed before a new cut is produced.
                    File file = new File(screen.getFilesDir(), "temp" + StickerActionHandler.getCameraFileName() + ".jpg");
                    if (file.exists()) {
                        file.delete();
                    }
                    screen.binding.zoomInIcon.setImageResource(R.drawable.ic_zoomin);
                    screen.binding.zoomOutIcon.setImageResource(R.drawable.ic_zoomout);
                    // This flag picks the source of the cut: when false, the hand-drawn paths in
                    // CropState define it, and when true, maskBitmap does.
                    if (!Places_FreeHandCut_Screen.autoCutActive) {
                        try {
                            // The eraser stroke is hidden before the capture area is drawn, so it
                            // does not appear in the snapshot.
                            DrawConfig.dashPaint.setColor(Color.TRANSPARENT);
                            screen.cutoutView.invalidate();
                        } catch (Exception ignored) {
                        }
                        View captureArea = screen.binding.imageContainer;
                        // The snapshot takes the container's current pixel size, so the view must
                        // already be laid out. A width or height of zero makes createBitmap throw.
                        Bitmap snapshot = Bitmap.createBitmap(captureArea.getWidth(), captureArea.getHeight(), Bitmap.Config.ARGB_8888);
                        captureArea.draw(new Canvas(snapshot));
                        Bitmap masked = Bitmap.createBitmap(snapshot.getWidth(), snapshot.getHeight(), snapshot.getConfig());
                        Canvas canvas = new Canvas(masked);
                        Paint paint = new Paint();
                        paint.setAntiAlias(true);
                        // Every drawn path is filled with the default opaque paint first, and this
                        // shape becomes the destination that the next draw is masked against.
                        Iterator it = CropState.paths.iterator();
                        while (it.hasNext()) {
                            canvas.drawPath((Path) ((Pair) it.next()).first, paint);
                        }
                        // SRC_IN keeps snapshot pixels only where the paths were painted, so
                        // everything outside the drawn shapes stays transparent.
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                        canvas.drawBitmap(snapshot, 0.0f, 0.0f, paint);
                        Matrix matrix = new Matrix();
                        // A 1.0 scale on both axes keeps the cropped region at its source size.
                        matrix.postScale(1.0f, 1.0f);
                        // Only the low edges are clamped at 0 and the high edges at the bitmap
                        // size, so the crop below stays inside the bitmap. For example, right=1100
                        // on a 1080-wide bitmap becomes 1080.
                        if (CropState.left < 0) {
                            CropState.left = 0;
                        }
                        if (CropState.top < 0) {
                            CropState.top = 0;
                        }
                        if (CropState.bottom > masked.getHeight()) {
                            CropState.bottom = masked.getHeight();
                        }
                        if (CropState.right > masked.getWidth()) {
                            CropState.right = masked.getWidth();
                        }
                        // A selection 5 px wide or less, or with no height, is treated as no
                        // selection, and the full original bitmap is used instead.
                        if (CropState.right - CropState.left > 5 && CropState.bottom - CropState.top > 0) {
                            // The region is cut from the masked bitmap. For example, left=100,
                            // top=50, right=400 and bottom=350 give a 300 × 300 bitmap.
                            CropState.croppedBitmap = Bitmap.createBitmap(masked, CropState.left, CropState.top, CropState.right - CropState.left, CropState.bottom - CropState.top, matrix, true);
                            screen.cutoutContainer.removeView(screen.cutoutView);
                            Places_FreeHandCut_Screen.sourceBitmap = CropState.croppedBitmap;
                            // The next step depends on static flags, checked in this order:
                            // keepEditing, then returningFromEditor, then
                            // Places_Background_Screen.enabled, and otherwise the echo screen.
                            if (Places_FirstEditing_Screen.keepEditing) {
                                Intent intent = new Intent(screen, Places_EraseImg_Screen.class);
                                // If the erase screen does not return RESULT_OK, mode 10 in
                                // EditorResultListener resets the crop state and shows the
                                // original bitmap again.
                                screen.activityLauncher.launch(intent, new EditorResultListener(screen, 10));
                                screen.finish();
                            } else if (Places_FirstEditing_Screen.returningFromEditor) {
                                // Returning to an earlier editor sends a bare RESULT_OK with an
                                // empty Intent, so the cut bitmap is available only through the
                                // static sourceBitmap.
                                screen.setResult(Activity.RESULT_OK, new Intent());
                                screen.finish();
                            } else if (Places_Background_Screen.enabled) {
                                Intent intent = new Intent(screen, Places_EraseImg_Screen.class);
                                screen.activityLauncher.launch(intent, new EditorResultListener(screen, 0));
                            } else if (Places_Background_Screen.enabled) {
                                Intent intent = new Intent(screen, Places_EraseImg_Screen.class);
                                screen.activityLauncher.launch(intent, new EditorResultListener(screen, 1));
                            } else {
                                Places_SecondEditing_Screen.isEditing = false;
                                Intent intent = new Intent(screen, Places_EchoImg_Screen.class);
                                screen.activityLauncher.launch(intent, new EditorResultListener(screen, 2));
                            }
                            // Once a cut has been handed on, the re-select control is disabled.
                            screen.findViewById(R.id.fl_reSelect).setEnabled(false);
                            return;
                        }
                        // Without a usable selection, the uncropped original is sent on. The
                        // branch order matches the cropped case, but the listener modes are 3 to
                        // 6, and the echo branch also finishes this screen.
                        Places_FreeHandCut_Screen.sourceBitmap = CropState.originalBitmap;
                        if (Places_FirstEditing_Screen.keepEditing) {
                            Intent intent = new Intent(screen, Places_EraseImg_Screen.class);
                            screen.activityLauncher.launch(intent, new EditorResultListener(screen, 3));
                            screen.finish();
                            return;
                        } else if (Places_FirstEditing_Screen.returningFromEditor) {
                            screen.setResult(Activity.RESULT_OK, new Intent());
                            screen.finish();
                            return;
                        } else if (Places_Background_Screen.enabled) {
                            Intent intent = new Intent(screen, Places_EraseImg_Screen.class);
                            screen.activityLauncher.launch(intent, new EditorResultListener(screen, 4));
                            return;
                        } else if (Places_Background_Screen.enabled) {
                            Intent intent = new Intent(screen, Places_EraseImg_Screen.class);
                            screen.activityLauncher.launch(intent, new EditorResultListener(screen, 5));
                            return;
                        } else {
                            Places_SecondEditing_Screen.isEditing = false;
                            Intent intent = new Intent(screen, Places_EchoImg_Screen.class);
                            screen.activityLauncher.launch(intent, new EditorResultListener(screen, 6));
                            screen.finish();
                            return;
                        }
                    }
                    // In auto mode the mask bitmap is cropped to its own bounding box.
                    Bitmap mask = Places_FreeHandCut_Screen.maskBitmap;
                    // With no mask yet, the click is accepted and the debounce state is updated,
                    // but nothing else happens.
                    if (mask != null) {
                        // autoCutActive is cleared before cropping, so the next confirm takes the
                        // drawn-path route unless auto mode is switched on again.
                        Places_FreeHandCut_Screen.autoCutActive = false;
                        int height = mask.getHeight();
                        int width = mask.getWidth();
                        // Bounding box of the non-transparent pixels of the mask
                        int left = -1;
                        // Each scan stops at the first non-zero pixel; -1 means none found yet.
                        for (int x = 0; x < width && left == -1; x++) {
                            for (int y = 0; y < height; y++) {
                                if (mask.getPixel(x, y) != 0) {
                                    left = x;
                                    break;
                                }
                            }
                        }
                        // right scans columns from the far edge inward, and top and bottom scan
                        // rows. Each uses the same rule of stopping at the first hit.
                        int right = -1;
                        for (int x = width - 1; x >= 0 && right == -1; x--) {
                            for (int y = 0; y < height; y++) {
                                if (mask.getPixel(x, y) != 0) {
                                    right = x;
                                    break;
                                }
                            }
                        }
                        int top = -1;
                        for (int y = 0; y < height && top == -1; y++) {
                            for (int x = 0; x < width; x++) {
                                if (mask.getPixel(x, y) != 0) {
                                    top = y;
                                    break;
                                }
                            }
                        }
                        int bottom = -1;
                        for (int y = height - 1; y >= 0 && bottom == -1; y--) {
                            for (int x = 0; x < width; x++) {
                                if (mask.getPixel(x, y) != 0) {
                                    bottom = y;
                                    break;
                                }
                            }
                        }
                        // The box includes its last column and row, so a box from 2 to 9 gives a
                        // width of 8. A fully transparent mask gives left=-1, and createBitmap throws.
                        Places_FreeHandCut_Screen.sourceBitmap = Bitmap.createBitmap(mask, left, top, right - left + 1, bottom - top + 1);
                        // The same branch order as the drawn-path case follows, with listener
                        // modes 7, 8, 11 and 12.
                        if (Places_FirstEditing_Screen.keepEditing) {
                            Intent intent = new Intent(screen, Places_EraseImg_Screen.class);
                            screen.activityLauncher.launch(intent, new EditorResultListener(screen, 7));
                            screen.finish();
                            return;
                        } else if (Places_FirstEditing_Screen.returningFromEditor) {
                            screen.setResult(Activity.RESULT_OK, new Intent());
                            screen.finish();
                            return;
                        } else if (Places_Background_Screen.enabled) {
                            Intent intent = new Intent(screen, Places_EraseImg_Screen.class);
                            screen.activityLauncher.launch(intent, new EditorResultListener(screen, 8));
                            return;
                        } else if (Places_Background_Screen.enabled) {
                            Intent intent = new Intent(screen, Places_EraseImg_Screen.class);
                            screen.activityLauncher.launch(intent, new EditorResultListener(screen, 11));
                            return;
                        } else {
                            Places_SecondEditing_Screen.isEditing = false;
                            Intent intent = new Intent(screen, Places_EchoImg_Screen.class);
                            screen.activityLauncher.launch(intent, new EditorResultListener(screen, 12));
                            return;
                        }
                    }
                    return;
                }
                // A click inside the debounce window does nothing at all.
                return;
            case 1:
                try {
                    // Paths and bounds are reset before the image turns. Because the exception is
                    // caught, a failure here still lets the rotation run.
                    if (!CropState.paths.isEmpty()) {
                        CropState.paths.clear();
                    }
                    CropState.right = 0;
                    CropState.left = 0;
                    CropState.bottom = 0;
                    CropState.top = 0;
                } catch (Exception ignored) {
                }
                // flipMode toggles between 0 and 1 on each rotate. In this file it is only
                // written, never read.
                if (screen.flipMode == 0) {
                    screen.flipMode = 1;
                } else {
                    screen.flipMode = 0;
                }
                // Outside auto mode, the cutout view is removed, and setCutoutImage shows the
                // transformed original.
                if (!Places_FreeHandCut_Screen.autoCutActive) {
                    screen.cutoutContainer.removeView(screen.cutoutView);
                    // The image is rotated and then scaled again to the drawing area's size. The
                    // drawn paths were cleared above, because they would not match the new
                    // orientation.
                    Bitmap rotated = Places_FreeHandCut_Screen.rotateBitmap90(CropState.originalBitmap);
                    CropState.originalBitmap = rotated;
                    // The image is rescaled to the drawing area's width and height so that it
                    // fills the same area again after turning.
                    Bitmap scaled = Places_FreeHandCut_Screen.scaleBitmap(rotated, screen.drawingAreaWidth, screen.drawingAreaHeight);
                    CropState.originalBitmap = scaled;
                    screen.setCutoutImage(scaled);
                    return;
                }
                // In auto mode the mask is turned when one exists, and the original bitmap is
                // turned otherwise. Either way the result goes to the preview image.
                Bitmap currentMask = Places_FreeHandCut_Screen.maskBitmap;
                if (currentMask != null) {
                    Bitmap rotatedMask = Places_FreeHandCut_Screen.rotateBitmap90(currentMask);
                    Places_FreeHandCut_Screen.maskBitmap = rotatedMask;
                    Bitmap scaledMask = Places_FreeHandCut_Screen.scaleBitmap(rotatedMask, screen.drawingAreaWidth, screen.drawingAreaHeight);
                    Places_FreeHandCut_Screen.maskBitmap = scaledMask;
                    // Only the preview image is refreshed here. In auto mode the cutout container
                    // is not touched.
                    screen.binding.previewImage.setImageBitmap(scaledMask);
                    return;
                }
                Bitmap rotatedOriginal = Places_FreeHandCut_Screen.rotateBitmap90(CropState.originalBitmap);
                CropState.originalBitmap = rotatedOriginal;
                Bitmap scaledRotated = Places_FreeHandCut_Screen.scaleBitmap(rotatedOriginal, screen.drawingAreaWidth, screen.drawingAreaHeight);
                CropState.originalBitmap = scaledRotated;
                screen.binding.previewImage.setImageBitmap(scaledRotated);
                return;
            case 2:
                // This is the same reset as rotate, but flipMode is left unchanged.
                try {
                    if (!CropState.paths.isEmpty()) {
                        CropState.paths.clear();
                    }
                    CropState.right = 0;
                    CropState.left = 0;
                    CropState.bottom = 0;
                    CropState.top = 0;
                } catch (Exception ignored) {
                }
                // The branches mirror rotate, with screen.flipBitmap in place of rotateBitmap90,
                // and the same mask-or-original choice applies in auto mode.
                if (!Places_FreeHandCut_Screen.autoCutActive) {
                    screen.cutoutContainer.removeView(screen.cutoutView);
                    Bitmap flipped = screen.flipBitmap(CropState.originalBitmap);
                    CropState.originalBitmap = flipped;
                    Bitmap scaled = Places_FreeHandCut_Screen.scaleBitmap(flipped, screen.drawingAreaWidth, screen.drawingAreaHeight);
                    CropState.originalBitmap = scaled;
                    screen.setCutoutImage(scaled);
                    return;
                }
                Bitmap maskToFlip = Places_FreeHandCut_Screen.maskBitmap;
                if (maskToFlip != null) {
                    Bitmap flippedMask = screen.flipBitmap(maskToFlip);
                    Places_FreeHandCut_Screen.maskBitmap = flippedMask;
                    Bitmap scaledMask = Places_FreeHandCut_Screen.scaleBitmap(flippedMask, screen.drawingAreaWidth, screen.drawingAreaHeight);
                    Places_FreeHandCut_Screen.maskBitmap = scaledMask;
                    screen.binding.previewImage.setImageBitmap(scaledMask);
                    return;
                }
                Bitmap flippedOriginal = screen.flipBitmap(CropState.originalBitmap);
                CropState.originalBitmap = flippedOriginal;
                Bitmap scaledFlipped = Places_FreeHandCut_Screen.scaleBitmap(flippedOriginal, screen.drawingAreaWidth, screen.drawingAreaHeight);
                CropState.originalBitmap = scaledFlipped;
                screen.binding.previewImage.setImageBitmap(scaledFlipped);
                return;
            default:
                // Back is routed through the dispatcher, so any registered back callbacks run
                // before the default behaviour.
                screen.getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
