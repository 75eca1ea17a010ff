/*
 * Receives the results of screens launched from the free-hand cut screen, and separately the
 * success result of the HMS image segmentation task. On the activity-result path, the mode given
 * at the launch site decides whether to restore the cut screen for another attempt or to pass the
 * result on and close it. On the segmentation path, the foreground bitmap is stored on the screen
 * and further work is handed to ImageProcessTask on the UI thread. Both paths act on the same
 * screen instance and on the static CropState.
 */
package app.editor.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.garromex.famouseplacesbackgroundedit.Places_Background_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_FreeHandCut_Screen;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import androidx.activity.result.ActivityResult;
import ui.freehand.CropState;
import ui.freehand.ResultCallback;

/**
 * One listener class serves many call sites, and mode picks the branch. Modes 0, 1, 3, 4, 5, 8 and
 * 11 treat any result other than RESULT_OK as a return to this screen: they clear the crop
 * state and show the original bitmap again. Modes 2, 6 and 9 pass the result on and finish. Modes
 * 7 and 10 do the same reset as the first group but leave Places_Background_Screen.enabled as it
 * is.
 */
public final class EditorResultListener implements ResultCallback, OnSuccessListener {

    /**
     * mode matches the number used at the launch site in EditActionClickListener. Values that have
     * no case of their own fall to the default branch.
     */
    public final int mode;
    public final Places_FreeHandCut_Screen screen;

    public EditorResultListener(Places_FreeHandCut_Screen screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public void onActivityResult(Object result) {
        // Every branch casts result to ActivityResult, so this object must only be registered as
        // an activity-result callback; any other type throws ClassCastException.
        switch (this.mode) {
            case 0:
                // A non-OK code, such as RESULT_CANCELED when the user backs out, restores the cut
                // screen. The bounds are zeroed so that a stale rectangle is not reused by the
                // next confirm.
                if (((ActivityResult) result).getResultCode() != Activity.RESULT_OK) {
                    Places_Background_Screen.enabled = Boolean.TRUE;
                    try {
                        // The reset is wrapped in a catch, so a failure while clearing still
                        // reaches setCutoutImage.
                        if (!CropState.paths.isEmpty()) {
                            CropState.paths.clear();
                        }
                        CropState.right = 0;
                        CropState.left = 0;
                        CropState.bottom = 0;
                        CropState.top = 0;
                    } catch (Exception ignored) {
                    }
                    // The original is shown, not the cropped bitmap, so the user starts the cut
                    // again from the full image.
                    screen.setCutoutImage(CropState.originalBitmap);
                    return;
                }
                return;
            case 1:
                // This branch is identical to mode 0.
                if (((ActivityResult) result).getResultCode() != Activity.RESULT_OK) {
                    Places_Background_Screen.enabled = Boolean.TRUE;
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
                    screen.setCutoutImage(CropState.originalBitmap);
                    return;
                }
                return;
            case 2:
                // The result code is mapped to either RESULT_OK or RESULT_CANCELED with
                // an empty Intent, so the caller only ever sees those two values.
                if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
                    screen.setResult(Activity.RESULT_OK, new Intent());
                    screen.finish();
                    return;
                } else {
                    screen.setResult(Activity.RESULT_CANCELED, new Intent());
                    screen.finish();
                    return;
                }
            case 3:
                // Mode 3 follows a launch that sent the uncropped original on, and the reset is
                // the same as in mode 0.
                if (((ActivityResult) result).getResultCode() != Activity.RESULT_OK) {
                    Places_Background_Screen.enabled = Boolean.TRUE;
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
                    screen.setCutoutImage(CropState.originalBitmap);
                    return;
                }
                return;
            case 4:
                if (((ActivityResult) result).getResultCode() != Activity.RESULT_OK) {
                    Places_Background_Screen.enabled = Boolean.TRUE;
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
                    screen.setCutoutImage(CropState.originalBitmap);
                    return;
                }
                return;
            case 5:
                if (((ActivityResult) result).getResultCode() != Activity.RESULT_OK) {
                    Places_Background_Screen.enabled = Boolean.TRUE;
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
                    screen.setCutoutImage(CropState.originalBitmap);
                    return;
                }
                return;
            case 6:
                // This uses the same two-value mapping as mode 2, and is reached after the echo
                // screen was opened with the uncropped original.
                if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
                    screen.setResult(Activity.RESULT_OK, new Intent());
                    screen.finish();
                    return;
                } else {
                    screen.setResult(Activity.RESULT_CANCELED, new Intent());
                    screen.finish();
                    return;
                }
            case 7:
                if (((ActivityResult) result).getResultCode() != Activity.RESULT_OK) {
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
                    screen.setCutoutImage(CropState.originalBitmap);
                    return;
                }
                return;
            case 8:
                if (((ActivityResult) result).getResultCode() != Activity.RESULT_OK) {
                    Places_Background_Screen.enabled = Boolean.TRUE;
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
                    screen.setCutoutImage(CropState.originalBitmap);
                    return;
                }
                return;
            case 9:
            default:
                // case 9 and default share one body, so mode 12, used after an auto-mode crop that
                // opened the echo screen, also lands here and passes the result on.
                if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
                    screen.setResult(Activity.RESULT_OK, new Intent());
                    screen.finish();
                    return;
                } else {
                    screen.setResult(Activity.RESULT_CANCELED, new Intent());
                    screen.finish();
                    return;
                }
            case 10:
                // case 10 comes after default in the source, but Java matches labels by value, so
                // mode 10 still reaches this branch and not the default.
                if (((ActivityResult) result).getResultCode() != Activity.RESULT_OK) {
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
                    screen.setCutoutImage(CropState.originalBitmap);
                    return;
                }
                return;
            case 11:
                if (((ActivityResult) result).getResultCode() != Activity.RESULT_OK) {
                    Places_Background_Screen.enabled = Boolean.TRUE;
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
                    screen.setCutoutImage(CropState.originalBitmap);
                    return;
                }
                return;
        }
    }

    @Override
    public void onSuccess(Object result) {
        // The cast is unchecked at compile time, so this listener must only be attached to a task
        // that produces MLImageSegmentation.
        MLImageSegmentation segmentation = (MLImageSegmentation) result;
        Places_FreeHandCut_Screen screen = this.screen;
        // A null result ends the wait by dismissing the progress dialog, with no image update.
        if (segmentation == null) {
            screen.progressDialog.dismiss();
            return;
        }
        Bitmap foreground = segmentation.getForeground();
        // The foreground is stored on the screen before ImageProcessTask with mode 2 is queued, so
        // it is already in place when that task runs.
        screen.cachedBitmap = foreground;
        // runOnUiThread runs the task at once if called on the UI thread, and otherwise posts it
        // to that thread.
        screen.runOnUiThread(new ImageProcessTask(screen, 2));
    }
}
