/*
 * Shared dialog click handler whose type decides how the untyped payload is cast and what happens.
 * Type 0 records the tapped index in an AtomicInteger. Type 1 ends an AdDebugState dialog. Type 2
 * opens a fixed help page using a Context. Type 3 resets the blur editor. Type 4 leaves the blur
 * screen. Any other type deletes the previewed image. Types 3, 4 and the default treat negative as
 * cancel and ignore every other button except positive.
 */
package app.debug;

import adsruntime.AdServices;
import callbacks.ActivityHolder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.widget.ImageView;

import com.garromex.famouseplacesbackgroundedit.Library.DrawingView;
import com.garromex.famouseplacesbackgroundedit.Places_Blur_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_MyCreate_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_Preview_Screen;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import com.garromex.famouseplacesbackgroundedit.R;

public final class GenericDialogClickListener implements DialogInterface.OnClickListener {
    public final Object payload;
    public final int type;

    public GenericDialogClickListener(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                ((AtomicInteger) payload).set(which);
                return;
            }
            case 1: {
                ((AdDebugState) payload).onDialogDone();
                return;
            }
            case 2: {
                AdServices.instance.utilities.openUri((Context) payload, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
                return;
            }
            case 3: {
                // Any button other than negative and positive is ignored.
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.cancel();
                    return;
                }
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Because the flag is cleared first, the apply button below is always tinted
                    // light gray.
                    Places_Blur_Screen.isModified = false;
                    Places_Blur_Screen screen = (Places_Blur_Screen) payload;
                    ((ImageView) Places_Blur_Screen.binding.applyButton).setColorFilter(screen.getResources().getColor(Places_Blur_Screen.isModified ? R.color.apptheme_color : R.color.light_gray), PorterDuff.Mode.SRC_IN);

                    // Clear all undo/redo history and wipe the drawing layer
                    DrawingView drawingView = (DrawingView) Places_Blur_Screen.binding.drawingView;
                    // The local lists are the view's own lists, so once cleared the isEmpty checks
                    // below are true and both undo and redo end up disabled and gray.
                    ArrayList undoPaths = drawingView.undoPaths;
                    undoPaths.clear();
                    drawingView.undoPaints.clear();
                    ArrayList redoPaths = drawingView.redoPaths;
                    redoPaths.clear();
                    drawingView.redoPaints.clear();
                    // Wipes every pixel of the drawn layer, then redraws the view and resets the
                    // layer.
                    drawingView.bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    drawingView.invalidate();
                    drawingView.resetLayer();

                    ((ImageView) Places_Blur_Screen.binding.undoButton).setEnabled(!undoPaths.isEmpty());
                    ((ImageView) Places_Blur_Screen.binding.redoButton).setEnabled(!redoPaths.isEmpty());
                    ((ImageView) Places_Blur_Screen.binding.undoButton).setColorFilter(drawingView.getResources().getColor(!undoPaths.isEmpty() ? R.color.apptheme_color : R.color.light_gray), PorterDuff.Mode.SRC_IN);
                    ((ImageView) Places_Blur_Screen.binding.redoButton).setColorFilter(drawingView.getResources().getColor(!redoPaths.isEmpty() ? R.color.apptheme_color : R.color.light_gray), PorterDuff.Mode.SRC_IN);
                    // Returns the editor to draw mode; the button icons and backgrounds set at the
                    // end match this.
                    Places_Blur_Screen.isEraseMode = false;
                    DrawingView targetView = (DrawingView) Places_Blur_Screen.binding.drawingView;
                    // The view's base bitmap keeps the source at its original width and height.
                    Bitmap bitmap = Places_Blur_Screen.sourceBitmap;
                    int width = bitmap.getWidth();
                    int height = Places_Blur_Screen.sourceBitmap.getHeight();
                    targetView.baseBitmap = bitmap;
                    targetView.bitmapHeight = height;
                    // The next line scales the source to the screen's viewWidth by viewHeight,
                    // blurs it with blurRadius, and hands it to setupBitmap with brushSize.
                    targetView.bitmapWidth = width;
                    ((DrawingView) Places_Blur_Screen.binding.drawingView).setupBitmap(Places_Blur_Screen.blurBitmap(Bitmap.createScaledBitmap(Places_Blur_Screen.sourceBitmap, screen.viewWidth, screen.viewHeight, true), screen.blurRadius), screen.brushSize);

                    ((ImageView) Places_Blur_Screen.binding.drawModeButton).setImageResource(R.drawable.ic_blur_draw_active);
                    ((ImageView) Places_Blur_Screen.binding.drawModeButton).setBackgroundColor(screen.getResources().getColor(R.color.tool_highlight_color));
                    ((ImageView) Places_Blur_Screen.binding.eraseModeButton).setImageResource(R.drawable.ic_blur_erase);
                    ((ImageView) Places_Blur_Screen.binding.eraseModeButton).setBackgroundColor(Color.TRANSPARENT);
                    return;
                }
                return;
            }
            case 4: {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.cancel();
                    return;

                }
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // The flag is cleared before the owner activity finishes, so the leave happens
                    // with no pending edits recorded.
                    Places_Blur_Screen.isModified = false;
                    ((Places_Blur_Screen) ((ActivityHolder) payload).owner).finish();
                    return;
                }
                return;
            }
            default: {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.cancel();
                    return;
                }
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    Places_Preview_Screen screen = (Places_Preview_Screen) payload;
                    // The screen must have been started with an "imgPath" extra; the file at that
                    // path is deleted.
                    screen.imagePath = screen.getIntent().getExtras().getString("imgPath");
                    new File(screen.imagePath).delete();
                    // Asks the media scanner to rescan the deleted file's path, so media listings
                    // drop it.
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    intent.setData(Uri.fromFile(new File(screen.imagePath)));
                    screen.sendBroadcast(intent);
                    // Opens the creations screen and closes the preview, so Back does not return
                    // to the deleted image.
                    screen.startActivity(new Intent(screen, Places_MyCreate_Screen.class));
                    screen.finish();
                    return;
                }
                return;
            }
        }
    }
}
