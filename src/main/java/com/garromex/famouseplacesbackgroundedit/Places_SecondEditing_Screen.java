/*
 * Second editing step: it shows the bitmap captured by Places_FirstEditing_Screen and offers tool
 * buttons that start Places_ClrSplash_Screen, Places_Blur_Screen and Places_OverlayImg_Screen. It
 * also offers a camera-or-gallery dialog, a reset confirmation and a save. onCreate checks that
 * each required view exists, throwing if one is missing. It then copies the captured bitmap
 * reference into editedBitmap and currentBitmap. Screens are started through ActivityLauncher,
 * each paired with a SecondEditingResultHandler. Save shows a blocking progress dialog and runs
 * DispatchTask on a one-off background thread. onResume requests an interstitial whenever consent
 * allows.
 */
package com.garromex.famouseplacesbackgroundedit;

import bindings.EditingBinding;

import androidx.appcompat.app.AlertDialog;

import app.tasks2.DispatchTask;

import dialogs.OptionsDialogBinding;

import interstitial.FullScreenAd;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import callbacks.ActivityHolder;
import androidx.activity.result.contract.ActivityResultContracts;

import app.consent.ConsentManager;

import com.garromex.famouseplacesbackgroundedit.Library.MyLato_RegularTextView;
import com.google.android.gms.internal.ads.ScreenHelpers;

import androidx.activity.result.ActivityResultLauncher;

import app.sticker.StickerActionHandler;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.files.FontFileMapper;


import app.editor.ui.OptionClickListener;
import app.editor.ui.DismissClickListener;
import app.editor.ui.ScreenLoadCallback;
import app.editor.ui.ConfirmDialogClickListener;
import app.editor.ui.SecondEditingResultHandler;

import launch.ActivityLauncher;

import adrequest.AdRequestBuilder;

import ads.AdRequest;

public class Places_SecondEditing_Screen extends AppCompatActivity implements View.OnClickListener {
    /**
     * The static bitmaps are class-wide, so they outlive a single instance and other classes can
     * reach them; only editedBitmap is assigned here, in onCreate.
     */
    public static Bitmap originalBitmap;
    public static Bitmap editedBitmap;
    public static Bitmap pickedBitmap;
    public ActivityLauncher activityLauncher;
    public String imagePath;
    public EditingBinding binding;
    public FullScreenAd interstitialAd;
    /**
     * Class-wide flag; Places_Preview_Screen sets it back to false once its image has loaded.
     */
    public static boolean isEditing = false;
    /**
     * Time in SystemClock.elapsedRealtime milliseconds of the last accepted save tap; that clock
     * does not jump when the wall clock is changed.
     */
    public long lastSaveTime = 0;
    /**
     * Starts false, so the first save tap passes the three-second test whatever lastSaveTime
     * holds.
     */
    public boolean saveRequested = false;
    public boolean isImageSaved = false;
    public ProgressDialog savingDialog;
    public Bitmap currentBitmap;

    /**
     * Result launchers must be registered before the activity reaches STARTED; as field
     * initializers they are registered during construction, which meets that rule.
     */
    public final ActivityResultLauncher cutLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SecondEditingResultHandler(this, 0));
    public final ActivityResultLauncher galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SecondEditingResultHandler(this, 1));
    public final ActivityResultLauncher cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SecondEditingResultHandler(this, 2));

    public final ActivityHolder backCallback = new ActivityHolder(this, 14);

    // Reads the stored orientation of the image behind the uri, -1 when unknown
    public final int getOrientation(Context context, Uri uri) {
        // The cursor is opened in try-with-resources, so it is closed on every return and when an
        // exception is thrown.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"orientation"}, null, null, null)) {
            // Anything other than exactly one row gives -1; for example zero rows for a uri the
            // provider does not know.
            if (cursor != null && cursor.getCount() != 1) {
                return -1;
            }
            // A null cursor skips the first test and is caught here, as is an empty cursor that
            // cannot move to its first row.
            if (cursor == null || !cursor.moveToFirst()) {
                return -1;
            }
            return cursor.getInt(0);
        } catch (Exception e) {
            // Any exception from the query or the read also becomes -1, so a caller sees every
            // failure as the same value.
            return -1;
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.splashButton) {
            // Opening any tool makes the reset button visible, since the image may then differ
            // from the captured one.
            this.binding.resetButton.setVisibility(View.VISIBLE);
            Intent intent = new Intent(this, Places_ClrSplash_Screen.class);
            // Each tool screen gets its own SecondEditingResultHandler, so each result is routed
            // to the handler created for that tool.
            this.activityLauncher.launch(intent, new SecondEditingResultHandler(this, 3));
            return;
        } else if (id == R.id.blurButton) {
            this.binding.resetButton.setVisibility(View.VISIBLE);
            Intent intent = new Intent(this, Places_Blur_Screen.class);
            this.activityLauncher.launch(intent, new SecondEditingResultHandler(this, 4));
            return;
        } else if (id == R.id.overlayButton) {
            this.binding.resetButton.setVisibility(View.VISIBLE);
            Intent intent = new Intent(this, Places_OverlayImg_Screen.class);
            this.activityLauncher.launch(intent, new SecondEditingResultHandler(this, 5));
            return;
        } else if (id == R.id.effectsButton) {
            this.binding.resetButton.setVisibility(View.VISIBLE);
            Dialog dialog = new Dialog(this);
            // FEATURE_NO_TITLE must be requested before setContentView, which is why it is the
            // first call on the new dialog.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background leaves only the inflated options layout visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            OptionsDialogBinding dialogBinding = OptionsDialogBinding.inflate(getLayoutInflater());
            dialog.setContentView(dialogBinding.root);
            // Both options use OptionClickListener with the same dialog; the last argument tells
            // them apart, 1 for camera and 0 for gallery.
            dialogBinding.cameraOption.setOnClickListener(new OptionClickListener(this, dialog, 1));
            dialogBinding.galleryOption.setOnClickListener(new OptionClickListener(this, dialog, 0));
            dialogBinding.closeButton.setOnClickListener(new DismissClickListener(dialog, 3));
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            // A dim of 0.98 darkens the content behind the dialog almost completely; the
            // attributes are written back with setAttributes so the change takes effect.
            attributes.dimAmount = 0.98f;
            dialog.getWindow().setAttributes(attributes);
            dialog.show();
            return;
        } else if (id == R.id.secondResetButton) {
            // One listener serves both Yes and No; it is told which button was pressed.
            ConfirmDialogClickListener dialogListener = new ConfirmDialogClickListener(7, this);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.customDialog);
            dialogBuilder.setMessage("Do you want to reset image?");
            dialogBuilder.setPositiveButton("Yes", dialogListener);
            dialogBuilder.setNegativeButton("No", dialogListener);
            AlertDialog resetDialog = dialogBuilder.show();
            // The message view and buttons exist only after show(), so the styling below must
            // follow it.
            TextView textView = (TextView) resetDialog.findViewById(android.R.id.message);
            TextView positiveButton = resetDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            TextView negativeButton = resetDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            Typeface typeface = Typeface.createFromAsset(getAssets(), "Lato_Regular.ttf");
            textView.setTextSize(18.0f);
            negativeButton.setTextSize(16.0f);
            positiveButton.setTextSize(16.0f);
            textView.setTypeface(typeface);
            negativeButton.setTypeface(typeface);
            positiveButton.setTypeface(typeface);
            positiveButton.setTextColor(getResources().getColor(R.color.themeBtnColor));
            negativeButton.setTextColor(getResources().getColor(R.color.themeBtnColor));
            return;
        } else if (id == R.id.secondBackButton) {
            getOnBackPressedDispatcher().onBackPressed();
            return;
        } else if (id == R.id.secondSaveButton && (SystemClock.elapsedRealtime() - this.lastSaveTime >= 3000 || !this.saveRequested)) {
            // Repeated save taps within three seconds are ignored
            this.lastSaveTime = SystemClock.elapsedRealtime();
            // Once saveRequested is true, a tap passes only when at least 3000 ms have elapsed
            // since lastSaveTime; for example a save at 10000 ms and a tap at 12500 ms give 2500,
            // so that tap falls to the final else.
            this.saveRequested = true;
            ProgressDialog progressDialog = new ProgressDialog(this, R.style.customDialog);
            this.savingDialog = progressDialog;
            progressDialog.setMessage("Saving your image...");
            // Not cancelable, so back presses and outside taps cannot close the dialog while the
            // save runs.
            this.savingDialog.setCancelable(false);
            this.savingDialog.show();
            // A new single-thread executor is made for each save; shutdown() right after execute
            // lets the queued task run to completion and then ends the thread.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            // The handler is bound to the main looper and handed to the task, giving it a way to
            // post work back to the UI thread.
            Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(new DispatchTask(this, 9, handler));
            executor.shutdown();
            return;
        } else {
            return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View rootView = getLayoutInflater().inflate(R.layout.activity_second_editing, null, false);
        int missingId = R.id.overlayButton;
        // Views are looked up in a fixed order, and each later lookup runs only when all earlier
        // ones returned a view.
        ImageView overlayButton = (ImageView) FontFileMapper.findChildViewById(rootView, R.id.overlayButton);
        if (overlayButton != null) {
            missingId = R.id.blurButton;
            ImageView blurButton = (ImageView) FontFileMapper.findChildViewById(rootView, R.id.blurButton);
            if (blurButton != null) {
                missingId = R.id.splashButton;
                ImageView splashButton = (ImageView) FontFileMapper.findChildViewById(rootView, R.id.splashButton);
                if (splashButton != null) {
                    missingId = R.id.effectsButton;
                    ImageView effectsButton = (ImageView) FontFileMapper.findChildViewById(rootView, R.id.effectsButton);
                    if (effectsButton != null) {
                        missingId = R.id.secondBackButton;
                        ImageView backButton = (ImageView) FontFileMapper.findChildViewById(rootView, R.id.secondBackButton);
                        if (backButton != null) {
                            missingId = R.id.secondResetButton;
                            ImageView resetButton = (ImageView) FontFileMapper.findChildViewById(rootView, R.id.secondResetButton);
                            if (resetButton != null) {
                                missingId = R.id.secondSaveButton;
                                ImageView saveButton = (ImageView) FontFileMapper.findChildViewById(rootView, R.id.secondSaveButton);
                                if (saveButton != null) {
                                    missingId = R.id.animatedImage;
                                    ImageView animatedImage = (ImageView) FontFileMapper.findChildViewById(rootView, R.id.animatedImage);
                                    if (animatedImage != null) {
                                        missingId = R.id.effectsToolsLayout;
                                        LinearLayout effectsToolsLayout = (LinearLayout) FontFileMapper.findChildViewById(rootView, R.id.effectsToolsLayout);
                                        if (effectsToolsLayout != null) {
                                            missingId = R.id.canvasLayout;
                                            RelativeLayout canvasLayout = (RelativeLayout) FontFileMapper.findChildViewById(rootView, R.id.canvasLayout);
                                            if (canvasLayout != null) {
                                                missingId = R.id.previewImage;
                                                ImageView previewImage = (ImageView) FontFileMapper.findChildViewById(rootView, R.id.previewImage);
                                                if (previewImage != null) {
                                                    missingId = R.id.headerLayout;
                                                    // headerLayout and headerTitle must exist but are
                                                    // not passed to EditingBinding.
                                                    if (((RelativeLayout) FontFileMapper.findChildViewById(rootView, R.id.headerLayout)) != null) {
                                                        missingId = R.id.headerTitle;
                                                        if (((MyLato_RegularTextView) FontFileMapper.findChildViewById(rootView, R.id.headerTitle)) != null) {
                                                            this.binding = new EditingBinding((ConstraintLayout) rootView, overlayButton, blurButton, splashButton, effectsButton, backButton, resetButton, saveButton, animatedImage, canvasLayout, previewImage);
                                                            setContentView(rootView);
                                                            new StickerActionHandler(this);
                                                            // Replaces the process-wide VM policy with one built
                                                            // from an empty builder, so VM checks set earlier no
                                                            // longer apply.
                                                            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                                                            getOnBackPressedDispatcher().addCallback(this.backCallback);
                                                            // activityLauncher is assigned before any click
                                                            // listener is attached, because the tool branches of
                                                            // onClick call launch on it.
                                                            this.activityLauncher = ActivityLauncher.getInstance(this);
                                                            Places_FirstEditing_Screen.keepEditing = false;
                                                            // editedBitmap and currentBitmap refer to the same
                                                            // Bitmap object as capturedBitmap, not to a copy.
                                                            Bitmap bitmap = Places_FirstEditing_Screen.capturedBitmap;
                                                            editedBitmap = bitmap;
                                                            this.currentBitmap = bitmap;
                                                            // If capturedBitmap is null, setImageBitmap(null)
                                                            // leaves the view without an image and no error is
                                                            // raised here.
                                                            this.binding.mainImageView.setImageBitmap(bitmap);
                                                            this.binding.splashButton.setOnClickListener(this);
                                                            this.binding.blurButton.setOnClickListener(this);
                                                            this.binding.backButton.setOnClickListener(this);
                                                            this.binding.effectsButton.setOnClickListener(this);
                                                            this.binding.overlayButton.setOnClickListener(this);
                                                            this.binding.saveButton.setOnClickListener(this);
                                                            this.binding.resetButton.setOnClickListener(this);
                                                            ScreenHelpers.attachStickerTouch(this.binding.animatedImage);
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId names the first view that could not be found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override // android.app.Activity
    public final void onResume() {
        // Runs on every resume, including returns from the tool screens, so a new interstitial
        // request is made each time while consent allows it.
        if (ConsentManager.getInstance(getApplicationContext()).consentInformation.canRequestAds()) {
            AdRequestBuilder requestBuilder = new AdRequestBuilder(6);
            AdRequest loadRequest = new AdRequest(requestBuilder);
            FullScreenAd.load(this, getString(R.string.interstitial_ad), loadRequest, new ScreenLoadCallback(this, 5));
        }
        // super.onResume is called only after the request has been started.
        super.onResume();
    }
}
