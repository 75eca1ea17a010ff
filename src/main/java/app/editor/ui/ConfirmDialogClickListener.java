/*
 * One dialog button listener serves several confirmation dialogs across the editing screens, and
 * the action code chosen at construction decides both the branch and the type that target is cast
 * to. Some branches reset the colour splash tool or the erase history. Others close a screen with
 * RESULT_CANCELED, clear shared static editing flags, or send the user back to the background
 * picker. Most branches act on BUTTON_POSITIVE and call dialog.cancel() on BUTTON_NEGATIVE, while
 * cases 0 and 3 run whichever button was pressed. An action paired with the wrong target type
 * throws ClassCastException at click time.
 */
package app.editor.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;

import com.garromex.famouseplacesbackgroundedit.Library.MyLato_RegularTextView;
import com.garromex.famouseplacesbackgroundedit.Library.Places_CustomClrSplashView;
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

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Selects the branch: 0 through 7 each have their own case, and every other value, negative
     * ones included, runs the default. It also fixes which type target must have.
     */
    public final int action;

    /**
     * The activity itself for cases 0, 1, 3 and 7; for cases 2, 4, 5, 6 and the default, an
     * ActivityHolder whose owner field is the activity.
     */
    public final Object target;

    public ConfirmDialogClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                Boolean selected = Places_Background_Screen.enabled;
                Places_Background_Screen activity = (Places_Background_Screen) target;
                // A package: URI naming this app, so the details settings action opens this app's
                // own page.
                Uri uri = Uri.fromParts("package", activity.getApplicationContext().getPackageName(), null);
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // There is no check of which here, so any button wired to this listener opens the
                // settings page; the flag starts that page in a new task.
                activity.permissionLauncher.launch(intent);
                return;
            }
            case 1: {
                ClrSplashBinding binding = Places_ClrSplash_Screen.binding;
                Places_ClrSplash_Screen activity = (Places_ClrSplash_Screen) target;
                // Positive resets the splash editor to its starting state; negative only cancels,
                // and other buttons do nothing.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // clearDrawFolder runs first, then the paints are rebuilt, zoom returns to 1
                    // and the image is refitted before the shader is updated.
                    Places_ClrSplash_Screen.clearDrawFolder();
                    Places_ClrSplash_Screen.binding.splashView.initPaints();
                    Places_ClrSplash_Screen.binding.splashView.zoomScale = 1.0f;
                    Places_ClrSplash_Screen.binding.splashView.fitImageToView();
                    Places_ClrSplash_Screen.binding.splashView.updateShader();
                    Places_CustomClrSplashView splashView = Places_ClrSplash_Screen.binding.splashView;
                    try {
                        // Stroke width is brushSize times the static scale, e.g. 20 × 1.5 = 30. An
                        // exception here is swallowed, so the rest of the reset still runs.
                        splashView.maskPaint.setStrokeWidth(splashView.brushSize * Places_CustomClrSplashView.scale);
                    } catch (Exception e) {
                    }
                    // The slider goes back to 70, and the brush preview takes progress over max as
                    // its radius ratio, e.g. 70 / 100 = 0.7 when max is 100. Progress is cast to
                    // float first, so the ratio is not cut to 0 by integer division.
                    Places_ClrSplash_Screen.binding.sizeBar.setProgress(70);
                    Places_ClrSplash_Screen.binding.brushView.setShapeRadiusRatio((float) Places_ClrSplash_Screen.binding.sizeBar.getProgress() / Places_ClrSplash_Screen.binding.sizeBar.getMax());
                    // Brush becomes the highlighted tool, erase and colour lose their highlight,
                    // and the title reads Brush to match.
                    Places_ClrSplash_Screen.binding.brushButton.setImageResource(R.drawable.ic_brush_active);
                    Places_ClrSplash_Screen.binding.brushButton.setBackgroundColor(activity.getResources().getColor(R.color.tool_highlight_color));
                    Places_ClrSplash_Screen.binding.eraseButton.setImageResource(R.drawable.ic_erase);
                    Places_ClrSplash_Screen.binding.eraseButton.setBackgroundColor(Color.TRANSPARENT);
                    Places_ClrSplash_Screen.binding.colorButton.setImageResource(R.drawable.ic_splash_color);
                    Places_ClrSplash_Screen.binding.colorButton.setBackgroundColor(Color.TRANSPARENT);
                    Places_ClrSplash_Screen.binding.titleText.setText("Brush");
                    MyLato_RegularTextView percentText = Places_ClrSplash_Screen.binding.sizeText;
                    StringBuilder builder = new StringBuilder();
                    int progress = Places_ClrSplash_Screen.binding.sizeBar.getProgress();
                    // Refreshes the size label from the bar's current value through
                    // ScreenHelpers.showProgress, with a percent suffix.
                    ScreenHelpers.showProgress(Places_ClrSplash_Screen.binding.sizeBar, progress, builder, "%", percentText);
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.cancel();
                }
                return;
            }
            case 2: {
                ActivityHolder holder = (ActivityHolder) target;
                holder.getClass();
                // Confirming discards the splash screen with RESULT_CANCELED; cancelling only
                // closes the dialog.
                if (which != DialogInterface.BUTTON_NEGATIVE) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        Intent intent = new Intent();
                        // The owner is cast to Places_ClrSplash_Screen, which returns
                        // RESULT_CANCELED with an empty intent to its caller and closes.
                        Activity screen = (Places_ClrSplash_Screen) holder.owner;
                        screen.setResult(Activity.RESULT_CANCELED, intent);
                        screen.finish();
                        return;
                    }
                    // Any other button value returns without acting.
                    return;
                }
                dialog.cancel();
                return;
            }
            case 3: {
                Places_EraseImg_Screen activity = (Places_EraseImg_Screen) target;
                // Both history lists are emptied, so undo and redo cannot reach edits made before
                // the reset.
                activity.undoHistory.clear();
                activity.redoHistory.clear();
                int brushMode = EraseView.NO_MODE;
                // The erase tool gets the static sourceBitmap back, dropping every edit.
                activity.eraseTool.setImage(Places_EraseImg_Screen.sourceBitmap);
                activity.binding.undoButton.setEnabled(!activity.undoHistory.isEmpty());
                activity.binding.redoButton.setEnabled(!activity.redoHistory.isEmpty());
                // Enabled state and tint follow list emptiness: an empty list gives a disabled
                // button tinted light_gray, and a non-empty one gives an enabled button tinted
                // apptheme_color.
                activity.binding.undoButton.setColorFilter(activity.getResources().getColor(!activity.undoHistory.isEmpty() ? R.color.apptheme_color : R.color.light_gray), PorterDuff.Mode.SRC_IN);
                activity.binding.redoButton.setColorFilter(activity.getResources().getColor(!activity.redoHistory.isEmpty() ? R.color.apptheme_color : R.color.light_gray), PorterDuff.Mode.SRC_IN);
                return;
            }
            case 4: {
                // Same confirm pattern as case 2, for an owner of type Places_EraseImg_Screen.
                ActivityHolder holder = (ActivityHolder) target;
                holder.getClass();
                if (which != DialogInterface.BUTTON_NEGATIVE) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        Intent intent = new Intent();
                        Activity screen = (Places_EraseImg_Screen) holder.owner;
                        screen.setResult(Activity.RESULT_CANCELED, intent);
                        screen.finish();
                        return;
                    }
                    return;
                }
                dialog.cancel();
                return;
            }
            case 5: {
                ActivityHolder holder = (ActivityHolder) target;
                holder.getClass();
                if (which != DialogInterface.BUTTON_NEGATIVE) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // Positive drops the cached freehand image and clears three static flags
                        // on Places_FirstEditing_Screen before that screen finishes.
                        if (Places_FreeHandCut_Screen.cachedImage != null) {
                            Places_FreeHandCut_Screen.cachedImage = null;
                        }
                        Places_FirstEditing_Screen.keepEditing = false;
                        Places_FirstEditing_Screen.backgroundRequested = false;
                        Places_FirstEditing_Screen.backgroundReset = false;
                        Places_FirstEditing_Screen activity = (Places_FirstEditing_Screen) holder.owner;
                        // An ad is shown only when the consent status allows ad requests and an
                        // interstitial has loaded; finish() runs in either case, so the screen
                        // closes whether or not an ad appears.
                        if (((app.privacy.ConsentStatus) app.consent.ConsentManager.getInstance(activity.getApplicationContext()).consentInformation).canRequestAds()) {
                            interstitial.FullScreenAd interstitialAd = activity.interstitialAd;
                            if (interstitialAd != null) {
                                interstitialAd.show(activity);
                                activity.interstitialAd.setContentCallback(new com.google.ads.mediation.InterstitialDismissCallback(activity, 3));
                            }
                            activity.finish();
                            return;
                        }
                        activity.finish();
                        return;
                    }
                    return;
                }
                dialog.cancel();
                return;
            }
            case 6: {
                ActivityHolder holder = (ActivityHolder) target;
                holder.getClass();
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Positive abandons the cut: autoCutActive is cleared, the cutout view is
                    // removed from its container, and the temp camera file is deleted if present.
                    // That file is named the same way ImageResultCallback builds it.
                    Places_FreeHandCut_Screen.autoCutActive = false;
                    Places_FreeHandCut_Screen activity = (Places_FreeHandCut_Screen) holder.owner;
                    activity.binding.imageContainer.removeView(activity.cutoutView);
                    File file = new File(activity.getFilesDir(), "temp" + StickerActionHandler.getCameraFileName() + ".jpg");
                    if (file.exists()) {
                        file.delete();
                    }
                    // When keepEditing, returningFromEditor and isEditing are all false, a new
                    // Places_Background_Screen is started with enabled set to FALSE. If any of
                    // them is true, the screen instead returns RESULT_CANCELED to its caller.
                    if (!Places_FirstEditing_Screen.keepEditing && !Places_FirstEditing_Screen.returningFromEditor && !Places_SecondEditing_Screen.isEditing) {
                        Places_FirstEditing_Screen.keepEditing = false;
                        Places_FirstEditing_Screen.returningFromEditor = false;
                        Places_SecondEditing_Screen.isEditing = false;
                        Places_Background_Screen.enabled = Boolean.FALSE;
                        Intent intent = new Intent(activity, Places_Background_Screen.class);
                        activity.startActivity(intent);
                        activity.finish();
                        return;
                    }
                    activity.setResult(Activity.RESULT_CANCELED, new Intent());
                    activity.finish();
                    return;
                }
                // Negative cancels; any other button does nothing.
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.cancel();
                    return;
                }
                return;
            }
            case 7: {
                Places_SecondEditing_Screen screen = (Places_SecondEditing_Screen) target;
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Positive clears the animated overlay with resource 0, makes currentBitmap
                    // the shared editedBitmap and shows it in mainImageView.
                    screen.binding.animatedImage.setImageResource(0);
                    Places_SecondEditing_Screen.editedBitmap = screen.currentBitmap;
                    screen.binding.mainImageView.setImageBitmap(Places_SecondEditing_Screen.editedBitmap);
                    return;
                } else {
                    Bitmap bitmap = Places_SecondEditing_Screen.editedBitmap;
                    screen.getClass();
                    // Negative cancels; other buttons leave everything unchanged.
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        dialog.cancel();
                        return;
                    } else {
                        return;
                    }
                }
            }
            default: {
                ActivityHolder holder = (ActivityHolder) target;
                holder.getClass();
                // Positive clears backgroundRequested, backgroundReset and isEditing before the
                // Places_SecondEditing_Screen owner finishes; negative cancels the dialog.
                if (which != DialogInterface.BUTTON_NEGATIVE) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        Places_FirstEditing_Screen.backgroundRequested = false;
                        Places_FirstEditing_Screen.backgroundReset = false;
                        Places_SecondEditing_Screen.isEditing = false;
                        ((Places_SecondEditing_Screen) holder.owner).finish();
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
