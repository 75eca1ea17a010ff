package app.editor.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.garromex.famouseplacesbackgroundedit.Library.MyLato_RegularTextView;
import com.garromex.famouseplacesbackgroundedit.Library.Places_CustomClrSplashView;
import com.garromex.famouseplacesbackgroundedit.Library.Places_PaintBrushView;
import com.garromex.famouseplacesbackgroundedit.Places_Background_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_ClrSplash_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_EraseImg_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_FirstEditing_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_FreeHandCut_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_SecondEditing_Screen;
import com.google.android.gms.internal.ads.ClrSplashBinding;
import com.google.android.gms.internal.ads.ScreenHelpers;
import callbacks.ActivityHolder;
import app.sticker.StickerActionHandler;

import java.io.File;
import java.util.ArrayList;
import com.garromex.famouseplacesbackgroundedit.R;

/**
 * One dialog button listener shared by several screens; action selects the behaviour and target is
 * cast to the matching screen or holder type.
 */
public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

    public final int action;

    public final Object target;

    public ConfirmDialogClickListener(int action, Object obj) {
        this.action = action;
        this.target = obj;
    }

    /**
     * which is -1 for the positive button and -2 for the negative, following
     * DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object obj = this.target;
        switch (action) {
            case 0: {
                Boolean selected = Places_Background_Screen.enabled;
                Places_Background_Screen activity = (Places_Background_Screen) obj;
                Uri fromParts = Uri.fromParts("package", activity.getApplicationContext().getPackageName(), null);
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(fromParts);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The settings screen is opened through the activity's launcher so its result
                // comes back to that screen.
                activity.permissionLauncher.launch(intent);
                return;
            }
            case 1: {
                ClrSplashBinding binding = Places_ClrSplash_Screen.binding;
                Places_ClrSplash_Screen activity = (Places_ClrSplash_Screen) obj;
                // Confirming resets the splash editor: drawn files and paths are cleared, zoom
                // returns to 1.0 and the brush is restored to its defaults.
                if (which == -1) {
                    Places_ClrSplash_Screen.clearDrawFolder();
                    ((Places_CustomClrSplashView) Places_ClrSplash_Screen.binding.splashView).initPaints();
                    ((Places_CustomClrSplashView) Places_ClrSplash_Screen.binding.splashView).zoomScale = 1.0f;
                    ((Places_CustomClrSplashView) Places_ClrSplash_Screen.binding.splashView).fitImageToView();
                    ((Places_CustomClrSplashView) Places_ClrSplash_Screen.binding.splashView).updateShader();
                    Places_CustomClrSplashView splashView = (Places_CustomClrSplashView) Places_ClrSplash_Screen.binding.splashView;
                    // Setting the stroke width is best effort; a failure leaves the previous width
                    // and the reset continues.
                    try {
                        splashView.maskPaint.setStrokeWidth(splashView.brushSize * Places_CustomClrSplashView.scale);
                    } catch (Exception e) {
                    }
                    ((SeekBar) Places_ClrSplash_Screen.binding.sizeBar).setProgress(70);
                    ((Places_PaintBrushView) Places_ClrSplash_Screen.binding.brushView).setShapeRadiusRatio((float) ((SeekBar) Places_ClrSplash_Screen.binding.sizeBar).getProgress() / ((SeekBar) Places_ClrSplash_Screen.binding.sizeBar).getMax());
                    ((ImageView) Places_ClrSplash_Screen.binding.brushButton).setImageResource(R.drawable.ic_brush_active);
                    ((ImageView) Places_ClrSplash_Screen.binding.brushButton).setBackgroundColor(activity.getResources().getColor(R.color.tool_highlight_color));
                    ((ImageView) Places_ClrSplash_Screen.binding.eraseButton).setImageResource(R.drawable.ic_erase);
                    ((ImageView) Places_ClrSplash_Screen.binding.eraseButton).setBackgroundColor(0);
                    ((ImageView) Places_ClrSplash_Screen.binding.colorButton).setImageResource(R.drawable.ic_splash_color);
                    ((ImageView) Places_ClrSplash_Screen.binding.colorButton).setBackgroundColor(0);
                    ((MyLato_RegularTextView) Places_ClrSplash_Screen.binding.titleText).setText("Brush");
                    // The percent label is refreshed from the seek bar after its progress is set
                    // to 70.
                    MyLato_RegularTextView percentText = (MyLato_RegularTextView) Places_ClrSplash_Screen.binding.sizeText;
                    StringBuilder builder = new StringBuilder();
                    int progress = ((SeekBar) Places_ClrSplash_Screen.binding.sizeBar).getProgress();
                    ScreenHelpers.showProgress((SeekBar) Places_ClrSplash_Screen.binding.sizeBar, progress, builder, "%", percentText);
                } else if (which == -2) {
                    dialog.cancel();
                }
                return;
            }
            case 2: {
                ActivityHolder remindmeLater = (ActivityHolder) obj;
                remindmeLater.getClass();
                // Confirming discards the splash screen with result code 0, which is
                // RESULT_CANCELED; cancelling only closes the dialog.
                if (which != -2) {
                    if (which == -1) {
                        Intent intent2 = new Intent();
                        Activity screen = (Places_ClrSplash_Screen) remindmeLater.owner;
                        screen.setResult(0, intent2);
                        screen.finish();
                        return;
                    }
                    return;
                }
                dialog.cancel();
                return;
            }
            case 3: {
                // Both histories are cleared before the original bitmap is restored, so the undo
                // and redo buttons below end up disabled and dimmed.
                Places_EraseImg_Screen activity2 = (Places_EraseImg_Screen) obj;
                activity2.undoHistory.clear();
                activity2.redoHistory.clear();
                int brushMode = EraseView.NO_MODE;
                activity2.eraseTool.setImage(Places_EraseImg_Screen.sourceBitmap);
                ((ImageView) activity2.binding.undoButton).setEnabled(!activity2.undoHistory.isEmpty());
                ((ImageView) activity2.binding.redoButton).setEnabled(!activity2.redoHistory.isEmpty());
                ((ImageView) activity2.binding.undoButton).setColorFilter(activity2.getResources().getColor(!activity2.undoHistory.isEmpty() ? R.color.apptheme_color : R.color.light_gray), PorterDuff.Mode.SRC_IN);
                ((ImageView) activity2.binding.redoButton).setColorFilter(activity2.getResources().getColor(!activity2.redoHistory.isEmpty() ? R.color.apptheme_color : R.color.light_gray), PorterDuff.Mode.SRC_IN);
                return;
            }
            case 4: {
                ActivityHolder remindmeLater2 = (ActivityHolder) obj;
                remindmeLater2.getClass();
                if (which != -2) {
                    if (which == -1) {
                        Intent intent3 = new Intent();
                        Activity screen2 = (Places_EraseImg_Screen) remindmeLater2.owner;
                        screen2.setResult(0, intent3);
                        screen2.finish();
                        return;
                    }
                    return;
                }
                dialog.cancel();
                return;
            }
            case 5: {
                ActivityHolder remindmeLater3 = (ActivityHolder) obj;
                remindmeLater3.getClass();
                if (which != -2) {
                    if (which == -1) {
                        // Leaving the first editor drops the cut result and clears all three
                        // editor flags before the screen closes.
                        if (Places_FreeHandCut_Screen.cachedImage != null) {
                            Places_FreeHandCut_Screen.cachedImage = null;
                        }
                        Places_FirstEditing_Screen.keepEditing = false;
                        Places_FirstEditing_Screen.backgroundRequested = false;
                        Places_FirstEditing_Screen.backgroundReset = false;
                        Places_FirstEditing_Screen activity3 = (Places_FirstEditing_Screen) remindmeLater3.owner;
                        // When the check passes and an interstitial is loaded it is shown before
                        // finishing; in every other case the screen just finishes.
                        if (((app.privacy.ConsentStatus) app.consent.ConsentManager.getInstance(activity3.getApplicationContext()).consentInformation).canRequestAds()) {
                            interstitial.FullScreenAd interstitialAd = activity3.interstitialAd;
                            if (interstitialAd != null) {
                                interstitialAd.show(activity3);
                                activity3.interstitialAd.setContentCallback(new com.google.ads.mediation.InterstitialDismissCallback(activity3, 3));
                            }
                            activity3.finish();
                            return;
                        }
                        activity3.finish();
                        return;
                    }
                    return;
                }
                dialog.cancel();
                return;
            }
            case 6: {
                ActivityHolder remindmeLater4 = (ActivityHolder) obj;
                remindmeLater4.getClass();
                if (which == -1) {
                    Places_FreeHandCut_Screen.isFreeHandActive = false;
                    Places_FreeHandCut_Screen activity4 = (Places_FreeHandCut_Screen) remindmeLater4.owner;
                    activity4.binding.imageContainer.removeView(activity4.cutoutView);
                    // The capture temp file is removed so a later capture does not decode a
                    // leftover image.
                    File file = new File(activity4.getFilesDir(), "temp" + StickerActionHandler.getCameraFileName() + ".jpg");
                    if (file.exists()) {
                        file.delete();
                    }
                    // Only when no editor flow is open does the cut screen restart image
                    // selection; otherwise it returns to its caller with result code 0.
                    if (!Places_FirstEditing_Screen.keepEditing && !Places_FirstEditing_Screen.returningFromEditor && !Places_SecondEditing_Screen.isEditing) {
                        Places_FirstEditing_Screen.keepEditing = false;
                        Places_FirstEditing_Screen.returningFromEditor = false;
                        Places_SecondEditing_Screen.isEditing = false;
                        Places_Background_Screen.enabled = Boolean.FALSE;
                        Intent intent4 = new Intent(activity4, Places_Background_Screen.class);
                        activity4.startActivity(intent4);
                        activity4.finish();
                        return;
                    }
                    activity4.setResult(0, new Intent());
                    activity4.finish();
                    return;
                }
                if (which == -2) {
                    dialog.cancel();
                    return;
                }
                return;
            }
            case 7: {
                Places_SecondEditing_Screen zoomActivity = (Places_SecondEditing_Screen) obj;
                // Confirming drops the overlay and puts the source bitmap back as the result shown
                // in the preview.
                if (which == -1) {
                    zoomActivity.binding.animatedImage.setImageResource(0);
                    Places_SecondEditing_Screen.editedBitmap = zoomActivity.currentBitmap;
                    zoomActivity.binding.mainImageView.setImageBitmap(Places_SecondEditing_Screen.editedBitmap);
                    return;
                } else {
                    Bitmap bitmap = Places_SecondEditing_Screen.editedBitmap;
                    zoomActivity.getClass();
                    if (which == -2) {
                        dialog.cancel();
                        return;
                    } else {
                        return;
                    }
                }
            }
            default: {
                ActivityHolder remindmeLater5 = (ActivityHolder) obj;
                remindmeLater5.getClass();
                if (which != -2) {
                    // Confirming clears the editor flags and closes the second editor.
                    if (which == -1) {
                        Places_FirstEditing_Screen.backgroundRequested = false;
                        Places_FirstEditing_Screen.backgroundReset = false;
                        Places_SecondEditing_Screen.isEditing = false;
                        ((Places_SecondEditing_Screen) remindmeLater5.owner).finish();
                        return;
                    }
                    return;
                }
                dialog.cancel();
                return;
            }
        }
    }

}
