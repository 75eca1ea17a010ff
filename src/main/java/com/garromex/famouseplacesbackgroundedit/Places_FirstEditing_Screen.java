/*
 * Runs an image-editing screen that places the edited bitmap over a background picture for
 * adjusting, flipping, text and stickers. onCreate checks every required view, builds the static
 * binding, loads the background, sticker paths, typefaces and palette, and routes most buttons to
 * onClick and the bars to onProgressChanged, so neither handler may run before it. onClick keeps
 * the adjust, font and sticker panels exclusive: each branch closes the others before toggling its
 * own. Static fields carry bitmaps, the active text sticker and navigation flags between screens.
 * Save snapshots the canvas into capturedBitmap and opens the next screen.
 */
package com.garromex.famouseplacesbackgroundedit;

import handlers.ScreenResultHandler;

import layouts.EditingScreenBinding;

import bindings.DialogBinding;

import comparators.PathComparator;

import interstitial.FullScreenAd;

import ads.AdRequest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.ui.ActivityResultHandler;
import app.editor.ui.DismissClickListener;
import app.editor.ui.DragTouchListener;
import app.editor.ui.ImageFilterRunnable;
import app.editor.ui.ImageSourceClickListener;
import app.editor.ui.OptionsAdapter;
import app.editor.ui.ResetPanelClickListener;
import app.editor.ui.ScreenLoadCallback;
import app.editor.ui.TextConfirmClickListener;
import app.editor.ui.TextStickerView;

import app.tasks.ActionRunner;

import androidx.activity.result.contract.ActivityResultContracts;
import callbacks.ActivityHolder;

import app.consent.ConsentManager;

import com.garromex.famouseplacesbackgroundedit.ImageStickerClass.StickerView;
import com.garromex.famouseplacesbackgroundedit.Library.ColorSlider;
import com.garromex.famouseplacesbackgroundedit.Library.MyLato_RegularTextView;

import androidx.activity.result.ActivityResultLauncher;

import listeners.ColorPickListener;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.files.FontFileMapper;

import launch.ActivityLauncher;

import dialogs.OptionsDialogBinding;

import actions.ClickAction;
import ui.TouchObserver;

/**
 * One instance serves as the click listener for the tool buttons and as the change listener for
 * every adjust bar, so both handlers branch on the id of the view passed in. SetTextI18n is
 * suppressed because the labels are built by appending a percent sign to a number.
 */
@SuppressLint("SetTextI18n")
public class Places_FirstEditing_Screen extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Static, so listener classes and other code can reach the views without an instance. It is
     * assigned in onCreate and every handler here dereferences it, so no click or bar event may
     * arrive before onCreate finishes. A second instance of this screen replaces it for all
     * readers.
     */
    public static EditingScreenBinding binding;
    /**
     * Adapter over stickerFiles with mode value 1; after the sticker button rebuilds stickerFiles
     * it calls notifyDataSetChanged on this adapter so the list is redrawn.
     */
    public OptionsAdapter stickerAdapter;
    public ArrayList pendingItems;
    /**
     * Holds the text stickers on the canvas. Save casts each element to TextStickerView, so
     * anything else placed here throws ClassCastException there. It is created empty in onCreate,
     * so the save loop must not run before onCreate.
     */
    public ArrayList textStickers;
    public int lastTextId = -1;
    /**
     * True while the adjust panel is shown; only the adjust button sets it, and every other panel
     * branch in onClick clears it.
     */
    public boolean isAdjustPanelOpen = false;
    /**
     * Opacity of the edited image on the 0 to 255 scale used by ImageView.setAlpha(int). The
     * starting 255 is fully opaque and seeds alphaBar in onCreate; later alphaBar moves write it
     * back.
     */
    public int alpha = 255;
    /**
     * The bitmap being edited. onCreate takes it from Places_EraseImg_Screen.cachedBitmap, so both
     * static fields point at the same object until the flip button swaps in a new mirrored bitmap.
     */
    public static Bitmap currentBitmap;
    /**
     * Set to true just before the background, erase and free-hand screens are launched;
     * onActivityResult clears it only for request code 305 with an OK or cancelled result.
     */
    public static boolean returningFromEditor;
    /**
     * Static counterpart of isAdjustPanelOpen for the font panel; the font button toggles it and
     * the other panel branches clear it.
     */
    public static boolean isFontPanelOpen;
    /**
     * Set to true by the background button before the background screen is launched; nothing in
     * this class sets it back.
     */
    public static boolean backgroundRequested;
    /**
     * Cleared before the erase and free-hand screens are launched and again on save; nothing in
     * this class sets it to true.
     */
    public static boolean keepEditing;
    public final int viewType = 1;
    public int lastIndex;
    /**
     * Absolute paths of the sticker files, kept sorted by PathComparator. It is final, so
     * loadStickerFiles refills the same list object instead of replacing it.
     */
    public final ArrayList stickerFiles;
    /**
     * Cleared together with stickerFiles on every reload.
     */
    public final ArrayList stickerCache;
    public boolean isStickerPanelOpen;
    /**
     * The selected text sticker, or null before any exists. Every branch that hides the keyboard
     * checks it for null first, and the text dialog reads its string when isEditingText is true.
     */
    public static TextStickerView activeTextView;
    public static TouchObserver touchObserver;
    /**
     * When true the text dialog opens prefilled with the string of activeTextView; when false it
     * opens empty. The text button does not change it.
     */
    public boolean isEditingText;
    /**
     * Snapshot of canvasContainer taken by the save button just before Places_SecondEditing_Screen
     * is started; static, so it stays reachable after this screen is covered.
     */
    public static Bitmap capturedBitmap;
    /**
     * Created in the constructor, so it is bound to the looper of the thread that builds the
     * activity; onStop is the only place in this class that touches it.
     */
    public final Handler handler;
    /**
     * Set to true alongside backgroundRequested by the background button; nothing in this class
     * clears it.
     */
    public static boolean backgroundReset;
    /**
     * Adapter over typefaces with mode value 0, created in onCreate only if the font-loading block
     * gets that far without an exception.
     */
    public OptionsAdapter fontAdapter;
    /**
     * Typefaces built from the files in the typeface folder during onCreate. A file that fails to
     * load is left out, so positions here need not match the folder listing.
     */
    public final ArrayList typefaces;
    /**
     * elapsedRealtime of the last save tap that was accepted; together with hasClicked it drops
     * save taps that come less than 1000 ms apart.
     */
    public long lastClickTime;
    /**
     * False until the first accepted save tap, so that tap passes the one-second check whatever
     * lastClickTime holds.
     */
    public boolean hasClicked;
    /**
     * ARGB ints parsed from R.array.color_palette in onCreate, in array order, and handed to the
     * colour slider.
     */
    public int[] colorPalette;
    /**
     * Listener handed to the colour slider in onCreate; final, so the same instance serves every
     * slider event.
     */
    public final ColorPickListener colorListener;
    /**
     * Obtained in onCreate; the background, erase and free-hand branches launch through it, so
     * those buttons must not be handled before onCreate.
     */
    public ActivityLauncher activityLauncher;
    /**
     * Full-screen ad that the background branch shows only when it is non-null; while it is null
     * that branch just launches the background screen.
     */
    public FullScreenAd interstitialAd;
    /**
     * Sets the defaults that need no views: sticker panel closed, not editing text, no accepted
     * save tap yet and lastIndex at -1. Views exist only after onCreate, so nothing here may touch
     * binding.
     */
    public Places_FirstEditing_Screen() {

        isStickerPanelOpen = false;
        isEditingText = false;
        handler = new Handler();
        typefaces = new ArrayList();
        lastClickTime = 0;
        hasClicked = false;
        stickerFiles = new ArrayList();
        stickerCache = new ArrayList();
        lastIndex = -1;
        colorListener = new ColorPickListener(18);
    }

    /**
     * Returns a new bitmap of the same size and config with each colour channel multiplied by factor
     * and then raised by 1 on the 0 to 255 scale, while alpha is kept as it is. For example, with
     * factor = 1.2 a red value of 100 becomes 100 * 1.2 + 1 = 121. Results above 255 clamp to 255. The
     * source bitmap is only read and is never modified.
     */
    public static Bitmap adjustBitmap(Bitmap bitmap, float factor) { //this function is for when you want to adjust the brightness of an image
        // ColorMatrix reads these 20 values as four rows of five: the first four columns weight R,
        // G, B and A, and the fifth adds a constant. Scaling each colour row by factor and leaving
        // the alpha row as identity changes brightness while keeping transparency; factor = 0.5
        // turns 200 into 200 * 0.5 + 1 = 101.
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                factor, 0.0F, 0.0F, 0.0F, 1.0F, // Red
                0.0F, factor, 0.0F, 0.0F, 1.0F, // Green
                0.0F, 0.0F, factor, 0.0F, 1.0F, // Blue
                0.0F, 0.0F, 0.0F, 1.0F, 0.0F  // Alpha
        });
        // Same width, height and config as the source, so drawing at the origin below fills it
        // exactly with no scaling.
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());


        Canvas canvas = new Canvas(resultBitmap); // Create a Canvas to draw on the resultBitmap


        Paint paint = new Paint();// Create a Paint object with the color filter


        // The filter is applied per pixel only when drawBitmap runs, so setting it here does no
        // work by itself.
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));


        canvas.drawBitmap(bitmap, 0, 0, paint);// Draw the original bitmap on the canvas using the Paint with the color filter


        return resultBitmap;// Return the modified bitmap
    }


    // This function will show the dialogue box ANd let user enter the text for sticker
    public final void showTextInputDialog(Activity act) {
        // The dialog is created on act, while the layout is inflated with this activity's inflater
        // and both button listeners are given this activity.
        Dialog dialog = new Dialog(act);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the back key and taps outside do not close it; it closes only through
        // code, such as the confirm or cancel listener, each of which is given the dialog.
        dialog.setCancelable(false);
        // Inflated with a null parent, so the layout root's parameters are not resolved against
        // any container; the dialog window supplies the frame.
        View view = getLayoutInflater().inflate(R.layout.dialog_text_input, null, false);
        int missingId = R.id.editText;
        EditText editText = (EditText) FontFileMapper.findChildViewById(view, R.id.editText);
        if (editText != null) {
            missingId = R.id.textConfirmButton;
            ImageView confirmButton = (ImageView) FontFileMapper.findChildViewById(view, R.id.textConfirmButton);
            if (confirmButton != null) {
                missingId = R.id.textCancelButton;
                ImageView cancelButton = (ImageView) FontFileMapper.findChildViewById(view, R.id.textCancelButton);
                if (cancelButton != null) {
                    // The root of dialog_text_input must be a LinearLayout; any other root type
                    // throws ClassCastException here.
                    LinearLayout linearLayout = (LinearLayout) view;
                    DialogBinding dialogTextInputBinding = new DialogBinding(linearLayout, editText, confirmButton, cancelButton);
                    dialog.setContentView(linearLayout);
                    // Focusing the field and asking for a visible soft input together make the
                    // keyboard open as the dialog appears, so typing can start at once.
                    editText.requestFocus();
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    // When an existing sticker is being edited, its text is copied in and the
                    // cursor placed at the end: for the string Hello the selection is set to 5.
                    if (isEditingText) {
                        editText.setText(activeTextView.getstring());
                        editText.setSelection(activeTextView.getstring().length());
                    }

                    // The confirm listener is given the dialog binding, which holds editText,
                    // together with the dialog itself.
                    confirmButton.setOnClickListener(new TextConfirmClickListener(this, dialogTextInputBinding, dialog));
                    // Cancel reuses ImageSourceClickListener, the same class as the camera and
                    // gallery options, told apart by the integer mode 1.
                    cancelButton.setOnClickListener(new ImageSourceClickListener(this,dialog,1));
                    WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                    // dimAmount runs from 0 for no dimming to 1 for full black; 0.98 leaves the
                    // screen behind almost black.
                    layoutParams.dimAmount = 0.98F;
                    dialog.getWindow().setAttributes(layoutParams);
                    dialog.show();
                    // Returning here keeps the exception below for the missing-view case only.
                    return;
                }
            }
        }
        // This is reached only when one of the three lookups above returned null. Because missingId
        // holds the id that was being looked up, the message names the exact view that is missing.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void deselectAllTexts() {
        // Children are counted once before the loop; the loop only hides controls and neither adds
        // nor removes children, so the count stays valid.
        int childCount = binding.canvasContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Only TextStickerView children are touched; any other child is skipped.
            if (binding.canvasContainer.getChildAt(i) instanceof TextStickerView) {
                // The child is found again by id through findViewById, which returns the first
                // matching view in the whole hierarchy, so each text sticker needs its own id for
                // this to reach it.
                TextStickerView textView = findViewById(binding.canvasContainer.getChildAt(i).getId());
                textView.hideControls();
                // Hiding the keyboard is repeated for every text sticker and wrapped in try
                // because getCurrentFocus() returns null when no view has focus; that exception is
                // swallowed and the loop goes on.
                try {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {}
            }
        }
    }

    /**
     * Asks the content resolver for the orientation column of one uri and returns -1 whenever the
     * answer is unusable: a null cursor, a row count other than one, a failed move or any
     * exception. A query that matches two rows therefore gives -1, not the first row's value.
     */
    public final int getImageOrientation(Context context, Uri uri) {
        // try-with-resources closes the cursor on every return path, including the early -1 ones
        // and the exception path.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"orientation"}, null, null, null)) {
            if (cursor == null || cursor.getCount() != 1) {
                return -1;
            }
            if (cursor.moveToFirst()) {
                // Column 0 is the only column requested, so it holds the orientation value.
                return cursor.getInt(0);
            }
            return -1;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Rebuilds stickerFiles from the absolute paths of the files in folderPath and sorts them with
     * PathComparator. Both lists are cleared first, so calling this repeatedly never duplicates
     * entries.
     */
    public final void loadStickerFiles(String folderPath) {
        stickerCache.clear();
        stickerFiles.clear();
        // listFiles returns every entry in the folder, subfolders included, with no filter, so
        // each entry becomes a sticker path.
        File[] list = new File(folderPath).listFiles();
        // A missing folder (an image shared into a fresh install) lists null: no stickers.
        if (list != null) {
            for (File file : list) {
                stickerFiles.add(file.getAbsolutePath());
            }
        }
        // listFiles gives no guaranteed order, so sorting here fixes the order the adapter shows;
        // an empty list sorts without error.
        Collections.sort(stickerFiles, new PathComparator(1));
    }


    /**
     * Launchers are registered as field initializers, which run during construction, before the
     * activity starts; registering once it is started throws IllegalStateException. Both use the
     * same handler class, told apart by mode 3 and mode 0.
     */
    public final ActivityResultLauncher pickImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 3));
    public final ActivityResultLauncher pickBackgroundLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 0));
    /**
     * Back-press callback built here and added to the dispatcher in onCreate; the back branch of
     * onClick reaches it through that dispatcher.
     */
    public final ActivityHolder backCallback = new ActivityHolder(this, 8);

    /**
     * Handles only request code 305, clearing returningFromEditor for an OK or cancelled result.
     * Any other result code, such as RESULT_FIRST_USER, leaves the flag as it was, and other
     * request codes do nothing after the superclass call.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 305) {
            if (RESULT_OK == resultCode) {
                returningFromEditor = false;
            } else if (resultCode == RESULT_CANCELED) {
                returningFromEditor = false;
            }
        }
    }

    /**
     * Dispatches on the clicked view's id. The ids are those looked up in onCreate, so
     * optionsButton carries R.id.photoOptionsButton, saveButton R.id.editSaveButton and backButton
     * R.id.editBackButton; an unlisted id does nothing. Panel branches share a reset: deselect
     * text, hide the toolbar and keyboard, hide the sticker border and icons, and close the other
     * panels.
     */
    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.editBackButton) {

            // Goes through the dispatcher rather than finishing, so the backCallback added in
            // onCreate decides what back means, the same as for the system back gesture.
            getOnBackPressedDispatcher().onBackPressed();

        } else if (id == R.id.adjustButton) {

            // Adjust tool: resets text selection, the font panel and the sticker panel, then
            // toggles the adjust panel, so a first tap opens it and a second closes it.
            deselectAllTexts();
            binding.toolbar.setVisibility(View.GONE);
            binding.textButton.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24);

            // activeTextView is null until a text sticker has been selected, so the keyboard is
            // hidden through its window token only when one exists.
            if (activeTextView != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activeTextView.getWindowToken(), 0);
            }
            // Hides the sticker view's selection frame and handles so it looks deselected while
            // another tool is in use.
            binding.stickerView.setShowBorder(false);
            binding.stickerView.setShowIcons(false);

            binding.textButton.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
            binding.textButton.setBackgroundColor(Color.TRANSPARENT);

            isFontPanelOpen = false;
            binding.fontPanel.setVisibility(View.GONE);
            binding.fontButton.setImageResource(R.drawable.icon_ionic_ios_text);
            binding.fontButton.setBackgroundColor(Color.TRANSPARENT);


            isStickerPanelOpen = false;
            binding.stickerPanel.setVisibility(View.GONE);
            binding.stickerButton.setImageResource(R.drawable.icon_ionic_logo_sticker);
            binding.stickerButton.setBackgroundColor(Color.TRANSPARENT);

            // Open shows the panel with the active icon and the highlight colour; closed restores
            // the plain icon on a transparent background.
            if (!isAdjustPanelOpen) {
                isAdjustPanelOpen = true;
                binding.adjustPanel.setVisibility(View.VISIBLE);
                binding.adjustButton.setImageResource(R.drawable.icon_adjust_layout_active);
                binding.adjustButton.setBackgroundColor(getResources().getColor(R.color.tool_highlight_color));
            } else {
                isAdjustPanelOpen = false;
                binding.adjustPanel.setVisibility(View.GONE);
                binding.adjustButton.setImageResource(R.drawable.icon_adjust_layout);
                binding.adjustButton.setBackgroundColor(Color.TRANSPARENT);
            }


        } else if (id == R.id.photoOptionsButton) {

            // Photo options: closes every panel, the adjust panel included, without toggling
            // anything, then shows a dialog offering camera or gallery.
            deselectAllTexts();
            binding.toolbar.setVisibility(View.GONE);
            binding.textButton.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
            if (activeTextView != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activeTextView.getWindowToken(), 0);
            }
            binding.stickerView.setShowBorder(false);
            binding.stickerView.setShowIcons(false);

            binding.textButton.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
            isAdjustPanelOpen = false;
            binding.adjustPanel.setVisibility(View.GONE);
            binding.adjustButton.setImageResource(R.drawable.icon_adjust_layout);
            binding.adjustButton.setBackgroundColor(Color.TRANSPARENT);

            isFontPanelOpen = false;
            binding.fontPanel.setVisibility(View.GONE);
            binding.fontButton.setImageResource(R.drawable.icon_ionic_ios_text);
            binding.fontButton.setBackgroundColor(Color.TRANSPARENT);


            isStickerPanelOpen = false;
            binding.stickerPanel.setVisibility(View.GONE);
            binding.stickerButton.setImageResource(R.drawable.icon_ionic_logo_sticker);
            binding.stickerButton.setBackgroundColor(Color.TRANSPARENT);
            Dialog dialog = new Dialog(Places_FirstEditing_Screen.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            OptionsDialogBinding optionsBinding = OptionsDialogBinding.inflate(getLayoutInflater());
            dialog.setContentView(optionsBinding.root);

            // Set click listeners
            optionsBinding.cameraOption.setOnClickListener(new ImageSourceClickListener(this, dialog, 0));
            // Gallery uses mode 2 where the camera option uses mode 0; each listener is given the
            // dialog as well.
            optionsBinding.galleryOption.setOnClickListener(new ImageSourceClickListener(this, dialog, 2));
            // The close button gets a DismissClickListener holding the dialog.
            optionsBinding.closeButton.setOnClickListener(new DismissClickListener(dialog, 1));

            // Show dialog with dim effect
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // Same 0.98 dim as the text dialog, so both dialogs darken the screen alike.
            layoutParams.dimAmount = 0.98F;
            dialog.getWindow().setAttributes(layoutParams);
            dialog.show();

        } else if (id == R.id.backgroundButton) {
            // Background: both flags are raised first, before the panels are reset and the screen
            // is launched, so they are already set when the background screen starts.
            backgroundRequested = true;
            backgroundReset = true;
            deselectAllTexts();
            binding.toolbar.setVisibility(View.GONE);
            binding.textButton.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24);

            if (activeTextView != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activeTextView.getWindowToken(), 0);
            }
            binding.stickerView.setShowBorder(false);
            binding.stickerView.setShowIcons(false);

            binding.textButton.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24);

            isAdjustPanelOpen = false;
            binding.adjustPanel.setVisibility(View.GONE);
            binding.adjustButton.setImageResource(R.drawable.icon_adjust_layout);
            binding.adjustButton.setBackgroundColor(Color.TRANSPARENT);

            isFontPanelOpen = false;
            binding.fontPanel.setVisibility(View.GONE);
            binding.fontButton.setImageResource(R.drawable.icon_ionic_ios_text);
            binding.fontButton.setBackgroundColor(Color.TRANSPARENT);

            isStickerPanelOpen = false;
            binding.stickerPanel.setVisibility(View.GONE);
            binding.stickerButton.setImageResource(R.drawable.icon_ionic_logo_sticker);
            binding.stickerButton.setBackgroundColor(Color.TRANSPARENT);
            // When ads may not be requested, the background screen opens with result handler mode
            // 11 and no ad; otherwise it opens with mode 10 and the loaded full-screen ad, if any,
            // is shown over it. returningFromEditor is set on both paths before launching.
            if (!ConsentManager.getInstance(getApplicationContext()).consentInformation.canRequestAds()) {
                returningFromEditor = true;
                Intent intent= new Intent(this,Places_Background_Screen.class);
                activityLauncher.launch(intent, new ScreenResultHandler(this,11));
            } else {
                returningFromEditor = true;
                Intent intent= new Intent(this,Places_Background_Screen.class);
                activityLauncher.launch(intent, new ScreenResultHandler(this,10));
                // The field is copied to a local for the null test; the content callback, given
                // this activity and mode 3, is set right after show.
                FullScreenAd ad = this.interstitialAd;
                if (ad != null) {
                    ad.show(this);
                    interstitialAd.setContentCallback(new com.google.ads.mediation.InterstitialDismissCallback(this, 3));
                }
            }

        } else if (id == R.id.fontButton) {

            // Font tool: resets text selection, the adjust panel and the sticker panel, then
            // toggles the font panel with the same open and closed looks as the adjust tool.
            binding.stickerView.setShowBorder(false);
            binding.stickerView.setShowIcons(false);
            deselectAllTexts();
            binding.toolbar.setVisibility(View.GONE);
            binding.textButton.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
            if (activeTextView != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activeTextView.getWindowToken(), 0);
            }
            binding.textButton.setBackgroundColor(Color.TRANSPARENT);
            binding.textButton.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
            isAdjustPanelOpen = false;
            binding.adjustPanel.setVisibility(View.GONE);
            binding.adjustButton.setImageResource(R.drawable.icon_adjust_layout);
            binding.adjustButton.setBackgroundColor(Color.TRANSPARENT);

            isStickerPanelOpen = false;
            binding.stickerPanel.setVisibility(View.GONE);
            binding.stickerButton.setImageResource(R.drawable.icon_ionic_logo_sticker);
            binding.stickerButton.setBackgroundColor(Color.TRANSPARENT);
            if (!isFontPanelOpen) {
                isFontPanelOpen = true;
                binding.fontPanel.setVisibility(View.VISIBLE);
                binding.fontButton.setImageResource(R.drawable.icon_ionic_ios_text_active);
                binding.fontButton.setBackgroundColor(getResources().getColor(R.color.tool_highlight_color));
            } else {
                isFontPanelOpen = false;
                binding.fontPanel.setVisibility(View.GONE);
                binding.fontButton.setImageResource(R.drawable.icon_ionic_ios_text);
                binding.fontButton.setBackgroundColor(Color.TRANSPARENT);
            }

        } else if (id == R.id.stickerButton) {

            // Sticker tool: resets text selection, the adjust panel and the font panel, then
            // toggles the sticker panel.
            deselectAllTexts();
            binding.toolbar.setVisibility(View.GONE);
            binding.textButton.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24);

            if (activeTextView != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activeTextView.getWindowToken(), 0);
                deselectAllTexts();

            }
            binding.textButton.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
            binding.textButton.setBackgroundColor(Color.TRANSPARENT);

            isAdjustPanelOpen = false;
            binding.adjustPanel.setVisibility(View.GONE);
            binding.adjustButton.setImageResource(R.drawable.icon_adjust_layout);
            binding.adjustButton.setBackgroundColor(Color.TRANSPARENT);


            isFontPanelOpen = false;
            binding.fontPanel.setVisibility(View.GONE);
            binding.fontButton.setImageResource(R.drawable.icon_ionic_ios_text);
            binding.fontButton.setBackgroundColor(Color.TRANSPARENT);

            if (!isStickerPanelOpen) {
                // Each opening rereads the sticker folder and notifies the adapter, so files added
                // since the last opening show up; closing reads nothing.
                loadStickerFiles(getFilesDir() + "/PlacesAssetsData/Sticker");
                stickerAdapter.notifyDataSetChanged();

                isStickerPanelOpen = true;
                binding.stickerPanel.setVisibility(View.VISIBLE);
                binding.stickerButton.setImageResource(R.drawable.icon_ionic_logo_sticker_active);
                binding.stickerButton.setBackgroundColor(getResources().getColor(R.color.tool_highlight_color));
            } else {
                isStickerPanelOpen = false;
                binding.stickerPanel.setVisibility(View.GONE);
                binding.stickerButton.setImageResource(R.drawable.icon_ionic_logo_sticker);
                binding.stickerButton.setBackgroundColor(Color.TRANSPARENT);
            }


        } else if (id == R.id.textButton) {
            // Text tool: closes every panel, highlights the text button and opens the input
            // dialog. isEditingText is not touched, so whether the dialog starts empty or
            // prefilled depends on its value from earlier.
            binding.stickerView.setShowBorder(false);
            binding.stickerView.setShowIcons(false);

            isAdjustPanelOpen = false;
            binding.adjustPanel.setVisibility(View.GONE);
            binding.adjustButton.setImageResource(R.drawable.icon_adjust_layout);
            binding.adjustButton.setBackgroundColor(Color.TRANSPARENT);

            isFontPanelOpen = false;
            binding.fontPanel.setVisibility(View.GONE);
            binding.fontButton.setImageResource(R.drawable.icon_ionic_ios_text);
            binding.fontButton.setBackgroundColor(Color.TRANSPARENT);

            isStickerPanelOpen = false;
            binding.stickerPanel.setVisibility(View.GONE);
            binding.stickerButton.setImageResource(R.drawable.icon_ionic_logo_sticker);
            binding.stickerButton.setBackgroundColor(Color.TRANSPARENT);

            binding.toolbar.setVisibility(View.GONE);
            binding.textButton.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
            // Of the two icons set in a row, this active text icon is the one that stays.
            binding.textButton.setImageResource(R.drawable.ic_text_active);
            binding.textButton.setBackgroundColor(getResources().getColor(R.color.tool_highlight_color));

            showTextInputDialog(this);


        } else if (id == R.id.eraseButton) {
            // Erase: the flags are set before launching, so they already hold while the erase
            // screen runs; its result comes back through ActivityResultHandler with mode 1.
            keepEditing = false;
            returningFromEditor = true;
            Intent intent= new Intent(this,Places_EraseImg_Screen.class);
            activityLauncher.launch(intent, new ActivityResultHandler(this,1));


        } else if (id == R.id.freeHandButton) {
            // Free-hand cut: same flag handling as erase, with result mode 2.
            keepEditing = false;
            returningFromEditor = true;
            Intent intent= new Intent(this,Places_FreeHandCut_Screen.class);
            activityLauncher.launch(intent, new ActivityResultHandler(this,2));


        } else if (id == R.id.flipButton) {

            // Mirror the edited image horizontally
            Bitmap source = currentBitmap;
            Matrix matrix = new Matrix();
            // A scale of -1 on x mirrors the image horizontally. createBitmap returns a new bitmap
            // that replaces currentBitmap; it is shown through the adjust bars, as they show it.
            matrix.preScale(-1.0f, 1.0f);
            // Filtering is on and the size is unchanged: a 400 by 300 bitmap stays 400 by 300, and
            // the pixel in column 0 lands in column 399. currentBitmap now holds a new object, so
            // it no longer shares one with Places_EraseImg_Screen.cachedBitmap.
            currentBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            // run() is called directly, not through a Thread, so the refresh happens on the UI
            // thread before onClick returns.
            new ImageFilterRunnable(this).run();

        } else if (id == R.id.canvasContainer) {

            // A tap on the canvas acts as deselect-all: every panel is closed and none is opened.
            deselectAllTexts();
            binding.toolbar.setVisibility(View.GONE);
            binding.textButton.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
            if (activeTextView != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activeTextView.getWindowToken(), 0);
            }
            binding.stickerView.setShowBorder(false);
            binding.stickerView.setShowIcons(false);

            binding.textButton.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
            isAdjustPanelOpen = false;
            binding.adjustPanel.setVisibility(View.GONE);
            binding.adjustButton.setImageResource(R.drawable.icon_adjust_layout);
            binding.adjustButton.setBackgroundColor(Color.TRANSPARENT);

            isFontPanelOpen = false;
            binding.fontPanel.setVisibility(View.GONE);
            binding.fontButton.setImageResource(R.drawable.icon_ionic_ios_text);
            binding.fontButton.setBackgroundColor(Color.TRANSPARENT);

            isStickerPanelOpen = false;
            binding.stickerPanel.setVisibility(View.GONE);
            binding.stickerButton.setImageResource(R.drawable.icon_ionic_logo_sticker);
            binding.stickerButton.setBackgroundColor(Color.TRANSPARENT);

        } else if (id == R.id.editSaveButton) {
            // Ignore repeated taps within one second
            if (SystemClock.elapsedRealtime() - this.lastClickTime >= 1000 || !hasClicked) {

                // An accepted tap records its time first. With taps at 5000 ms and 5600 ms of
                // elapsedRealtime, the second gives 600, below 1000, and is dropped; a later tap
                // at 6100 gives 1100 and passes.
                lastClickTime = SystemClock.elapsedRealtime();
                hasClicked = true;

                binding.toolbar.setVisibility(View.GONE);
                binding.textButton.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24);

                if (activeTextView != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(activeTextView.getWindowToken(), 0);
                }
                // Text controls are hidden before the capture so their handles do not end up in
                // the snapshot.
                deselectAllTexts();
                keepEditing = false;
                Places_Background_Screen.enabled = Boolean.FALSE;
                // Stickers still showing the placeholder text, compared ignoring case, get a
                // single space so the placeholder is not captured; every element of textStickers
                // is cast to TextStickerView.
                for (int i = 0; i < textStickers.size(); i++) {
                    if (((TextStickerView) textStickers.get(i)).getstring().equalsIgnoreCase("Double Tap To Enter Text")) {
                        ((TextStickerView) textStickers.get(i)).setstring(" ");
                    }
                }
                // The sticker frame and handles are hidden for the same reason, just before
                // capture.
                binding.stickerView.setShowBorder(false);
                binding.stickerView.setShowIcons(false);
                binding.canvasContainer.postInvalidate();
                // buildDrawingCache draws the container into the cache at once, with borders and
                // controls already hidden; the bitmap is created from it before
                // destroyDrawingCache releases the cache.
                binding.canvasContainer.setDrawingCacheEnabled(true);
                binding.canvasContainer.buildDrawingCache();
                Bitmap snapshot = Bitmap.createBitmap(binding.canvasContainer.getDrawingCache());
                binding.canvasContainer.destroyDrawingCache();
                // Static, so the snapshot stays reachable after startActivity; this screen is not
                // finished and stays under the new one.
                capturedBitmap = snapshot;


                Intent intent = new Intent(this, Places_SecondEditing_Screen.class);
                startActivity(intent);


            }
        }
    }

/**
 * Inflates the layout, then looks up the required views one by one in a fixed order; the first
 * null one ends the chain and the throw at the end names it. Only when all are present is the
 * binding built and the screen set up.
 */
@Override
public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);

    // Each required view is looked up in turn. missingId always holds the id being looked up, so
    // the exception at the end names the first view that was missing.
    View view = getLayoutInflater().inflate(R.layout.activity_first_editing, null, false);
    int missingId = R.id.alphaLabel;
    MyLato_RegularTextView alphaLabel = (MyLato_RegularTextView) FontFileMapper.findChildViewById(view, R.id.alphaLabel);
    if (alphaLabel != null) {
        missingId = R.id.fontPanelCloseButton;
        ImageView fontPanelCloseButton = (ImageView) FontFileMapper.findChildViewById(view, R.id.fontPanelCloseButton);
        if (fontPanelCloseButton != null) {
            missingId = R.id.editShareButton;
            ImageView shareButton = (ImageView) FontFileMapper.findChildViewById(view, R.id.editShareButton);
            if (shareButton != null) {
                missingId = R.id.brightnessLabel;
                MyLato_RegularTextView brightnessLabel = (MyLato_RegularTextView) FontFileMapper.findChildViewById(view, R.id.brightnessLabel);
                if (brightnessLabel != null) {
                    missingId = R.id.photoOptionsButton;
                    ImageView optionsButton = (ImageView) FontFileMapper.findChildViewById(view, R.id.photoOptionsButton);
                    if (optionsButton != null) {
                        missingId = R.id.fontButton;
                        ImageView fontButton = (ImageView) FontFileMapper.findChildViewById(view, R.id.fontButton);
                        if (fontButton != null) {
                            missingId = R.id.backgroundButton;
                            ImageView backgroundButton = (ImageView) FontFileMapper.findChildViewById(view, R.id.backgroundButton);
                            if (backgroundButton != null) {
                                missingId = R.id.adjustButton;
                                ImageView adjustButton = (ImageView) FontFileMapper.findChildViewById(view, R.id.adjustButton);
                                if (adjustButton != null) {
                                    missingId = R.id.editBackButton;
                                    ImageView backButton = (ImageView) FontFileMapper.findChildViewById(view, R.id.editBackButton);
                                    if (backButton != null) {
                                        missingId = R.id.freeHandButton;
                                        ImageView freeHandButton = (ImageView) FontFileMapper.findChildViewById(view, R.id.freeHandButton);
                                        if (freeHandButton != null) {
                                            missingId = R.id.editSaveButton;
                                            ImageView saveButton = (ImageView) FontFileMapper.findChildViewById(view, R.id.editSaveButton);
                                            if (saveButton != null) {
                                                missingId = R.id.eraseButton;
                                                ImageView eraseButton = (ImageView) FontFileMapper.findChildViewById(view, R.id.eraseButton);
                                                if (eraseButton != null) {
                                                    missingId = R.id.flipButton;
                                                    ImageView flipButton = (ImageView) FontFileMapper.findChildViewById(view, R.id.flipButton);
                                                    if (flipButton != null) {
                                                        missingId = R.id.stickerButton;
                                                        ImageView stickerButton = (ImageView) FontFileMapper.findChildViewById(view, R.id.stickerButton);
                                                        if (stickerButton != null) {
                                                            missingId = R.id.textButton;
                                                            ImageView textButton = (ImageView) FontFileMapper.findChildViewById(view, R.id.textButton);
                                                            if (textButton != null) {
                                                                missingId = R.id.colorSliderContainer;
                                                                // colorSliderContainer, panelContainer,
                                                                // editorLayout, headerLayout and headerTitle are
                                                                // only checked for presence and are not kept in the
                                                                // binding.
                                                                if ((RelativeLayout) FontFileMapper.findChildViewById(view, R.id.colorSliderContainer) != null) {
                                                                    missingId = R.id.colorSlider;
                                                                    ColorSlider colorSlider = (ColorSlider) FontFileMapper.findChildViewById(view, R.id.colorSlider);
                                                                    if (colorSlider != null) {
                                                                        missingId = R.id.contrastLabel;
                                                                        MyLato_RegularTextView contrastLabel = (MyLato_RegularTextView) FontFileMapper.findChildViewById(view, R.id.contrastLabel);
                                                                        if (contrastLabel != null) {
                                                                            missingId = R.id.textControls;
                                                                            LinearLayout toolbar = (LinearLayout) FontFileMapper.findChildViewById(view, R.id.textControls);
                                                                            if (toolbar != null) {
                                                                                missingId = R.id.stickerView;
                                                                                StickerView stickerView = (StickerView) FontFileMapper.findChildViewById(view, R.id.stickerView);
                                                                                if (stickerView != null) {
                                                                                    missingId = R.id.fontPanel;
                                                                                    LinearLayout fontPanel = (LinearLayout) FontFileMapper.findChildViewById(view, R.id.fontPanel);
                                                                                    if (fontPanel != null) {
                                                                                        missingId = R.id.panelContainer;
                                                                                        if ((LinearLayout) FontFileMapper.findChildViewById(view, R.id.panelContainer) != null) {
                                                                                            missingId = R.id.adjustPanel;
                                                                                            LinearLayout adjustPanel = (LinearLayout) FontFileMapper.findChildViewById(view, R.id.adjustPanel);
                                                                                            if (adjustPanel != null) {
                                                                                                missingId = R.id.canvasContainer;
                                                                                                RelativeLayout canvasContainer = (RelativeLayout) FontFileMapper.findChildViewById(view, R.id.canvasContainer);
                                                                                                if (canvasContainer != null) {
                                                                                                    missingId = R.id.backgroundView;
                                                                                                    ImageView backgroundView = (ImageView) FontFileMapper.findChildViewById(view, R.id.backgroundView);
                                                                                                    if (backgroundView != null) {
                                                                                                        missingId = R.id.editImage;
                                                                                                        ImageView editImage = (ImageView) FontFileMapper.findChildViewById(view, R.id.editImage);
                                                                                                        if (editImage != null) {
                                                                                                            missingId = R.id.editorLayout;
                                                                                                            if ((RelativeLayout) FontFileMapper.findChildViewById(view, R.id.editorLayout) != null) {
                                                                                                                missingId = R.id.saturationLabel;
                                                                                                                MyLato_RegularTextView saturationLabel = (MyLato_RegularTextView) FontFileMapper.findChildViewById(view, R.id.saturationLabel);
                                                                                                                if (saturationLabel != null) {
                                                                                                                    missingId = R.id.brightnessBar;
                                                                                                                    SeekBar brightnessBar = (SeekBar) FontFileMapper.findChildViewById(view, R.id.brightnessBar);
                                                                                                                    if (brightnessBar != null) {
                                                                                                                        missingId = R.id.contrastBar;
                                                                                                                        SeekBar contrastBar = (SeekBar) FontFileMapper.findChildViewById(view, R.id.contrastBar);
                                                                                                                        if (contrastBar != null) {
                                                                                                                            missingId = R.id.alphaBar;
                                                                                                                            SeekBar alphaBar = (SeekBar) FontFileMapper.findChildViewById(view, R.id.alphaBar);
                                                                                                                            if (alphaBar != null) {
                                                                                                                                missingId = R.id.saturationBar;
                                                                                                                                SeekBar saturationBar = (SeekBar) FontFileMapper.findChildViewById(view, R.id.saturationBar);
                                                                                                                                if (saturationBar != null) {
                                                                                                                                    missingId = R.id.stickerRecycler;
                                                                                                                                    RecyclerView stickerRecycler = (RecyclerView) FontFileMapper.findChildViewById(view, R.id.stickerRecycler);
                                                                                                                                    if (stickerRecycler != null) {
                                                                                                                                        missingId = R.id.stickerPanel;
                                                                                                                                        LinearLayout stickerPanel = (LinearLayout) FontFileMapper.findChildViewById(view, R.id.stickerPanel);
                                                                                                                                        if (stickerPanel != null) {
                                                                                                                                            missingId = R.id.headerLayout;
                                                                                                                                            if ((RelativeLayout) FontFileMapper.findChildViewById(view, R.id.headerLayout) != null) {
                                                                                                                                                missingId = R.id.headerTitle;
                                                                                                                                                if ((MyLato_RegularTextView) FontFileMapper.findChildViewById(view, R.id.headerTitle) != null) {
                                                                                                                                                    missingId = R.id.fontRecycler;
                                                                                                                                                    RecyclerView fontRecycler = (RecyclerView) FontFileMapper.findChildViewById(view, R.id.fontRecycler);
                                                                                                                                                    if (fontRecycler != null) {
                                                                                                                                                        // The layout root must be a ConstraintLayout, or
                                                                                                                                                        // this cast throws ClassCastException.
                                                                                                                                                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                                                                                                                        // Arguments are positional and many share the type
                                                                                                                                                        // ImageView, SeekBar or LinearLayout, so swapping
                                                                                                                                                        // two still compiles but wires the wrong views; the
                                                                                                                                                        // order must match the EditingScreenBinding
                                                                                                                                                        // constructor.
                                                                                                                                                        binding = new EditingScreenBinding(rootLayout, alphaLabel, fontPanelCloseButton, shareButton, brightnessLabel, optionsButton, fontButton, backgroundButton, adjustButton, backButton, freeHandButton, saveButton, eraseButton, flipButton, stickerButton, textButton, colorSlider, contrastLabel, toolbar, stickerView, fontPanel, adjustPanel, canvasContainer, backgroundView, editImage, saturationLabel, brightnessBar, contrastBar, alphaBar, saturationBar, stickerRecycler, stickerPanel, fontRecycler);
                                                                                                                                                        // Set as the content view only after every lookup
                                                                                                                                                        // passed, so a half-built screen is never shown.
                                                                                                                                                        setContentView(rootLayout);
                                                                                                                                                        // A full-screen ad load starts only when consent
                                                                                                                                                        // allows ad requests, with ScreenLoadCallback, given
                                                                                                                                                        // this activity and mode 2, as the load callback;
                                                                                                                                                        // the background button checks the same consent.
                                                                                                                                                        if (ConsentManager.getInstance(getApplicationContext()).consentInformation.canRequestAds()) {
                                                                                                                                                            adrequest.AdRequestBuilder adRequestBuilder = new adrequest.AdRequestBuilder(6);
                                                                                                                                                            AdRequest adRequest = new AdRequest(adRequestBuilder);
                                                                                                                                                            FullScreenAd.load(this, getString(R.string.interstitial_ad), adRequest, new ScreenLoadCallback(this,2));
                                                                                                                                                        }
                                                                                                                                                        getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE).edit();
                                                                                                                                                        // Adds the callback built at construction, so both
                                                                                                                                                        // the back button and system back go through it.
                                                                                                                                                        getOnBackPressedDispatcher().addCallback(this.backCallback);
                                                                                                                                                        // Set before any click can launch a screen; the
                                                                                                                                                        // background, erase and free-hand branches all
                                                                                                                                                        // depend on it.
                                                                                                                                                        this.activityLauncher = ActivityLauncher.getInstance(this);
                                                                                                                                                        // The background comes from the path stored in
                                                                                                                                                        // Places_Background_Screen.selectedImagePath. If the file
                                                                                                                                                        // cannot be decoded, the view is given null.
                                                                                                                                                        Bitmap backgroundImage = BitmapFactory.decodeFile(Places_Background_Screen.selectedImagePath);
                                                                                                                                                        binding.backgroundView.setImageBitmap(backgroundImage);
                                                                                                                                                        // Each palette entry must be a colour string
                                                                                                                                                        // Color.parseColor accepts, such as #FF0000, which
                                                                                                                                                        // gives 0xFFFF0000; a bad entry throws
                                                                                                                                                        // IllegalArgumentException and stops onCreate.
                                                                                                                                                        String[] paletteEntries = getResources().getStringArray(R.array.color_palette);
                                                                                                                                                        colorPalette = new int[paletteEntries.length];
                                                                                                                                                        for (int index = 0; index < paletteEntries.length; index++) {
                                                                                                                                                            colorPalette[index] = Color.parseColor(paletteEntries[index]);
                                                                                                                                                        }

                                                                                                                                                        // Fresh empty lists for each onCreate; the save loop
                                                                                                                                                        // reads textStickers.
                                                                                                                                                        pendingItems = new ArrayList();
                                                                                                                                                        textStickers = new ArrayList();
                                                                                                                                                        // currentBitmap takes the same object as the erase
                                                                                                                                                        // screen's cached bitmap, and the image view shows
                                                                                                                                                        // it.
                                                                                                                                                        currentBitmap = Places_EraseImg_Screen.cachedBitmap;
                                                                                                                                                        binding.imageView.setImageBitmap(currentBitmap);
                                                                                                                                                        binding.colorSlider.setColors(colorPalette);
                                                                                                                                                        binding.colorSlider.setListener(this.colorListener);
                                                                                                                                                        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
                                                                                                                                                        binding.stickerRecycler.setLayoutManager(layoutManager);
                                                                                                                                                        String folder = getFilesDir() + "/PlacesAssetsData/Sticker";
                                                                                                                                                        // The list is filled before the adapter is built, so
                                                                                                                                                        // the sticker panel has data the first time it
                                                                                                                                                        // opens.
                                                                                                                                                        loadStickerFiles(folder);
                                                                                                                                                        stickerAdapter = new OptionsAdapter(this, stickerFiles, 1);
                                                                                                                                                        binding.stickerRecycler.setAdapter(stickerAdapter);
                                                                                                                                                        stickerAdapter.notifyDataSetChanged();
                                                                                                                                                        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
                                                                                                                                                        binding.fontRecycler.setLayoutManager(layoutManager2);
                                                                                                                                                        // A max of 255 matches the 0 to 255 range of alpha.
                                                                                                                                                        // Progress is set before the listener is attached,
                                                                                                                                                        // so this initial value does not reach
                                                                                                                                                        // onProgressChanged.
                                                                                                                                                        binding.alphaBar.setMax(255);
                                                                                                                                                        binding.alphaBar.setProgress(alpha);
                                                                                                                                                        binding.alphaBar.setOnSeekBarChangeListener(this);
                                                                                                                                                        // Bars share this listener; onProgressChanged
                                                                                                                                                        // returns early for any bar whose id is none of
                                                                                                                                                        // alphaBar, brightnessBar, contrastBar or
                                                                                                                                                        // saturationBar.
                                                                                                                                                        binding.redBar.setOnSeekBarChangeListener(this);
                                                                                                                                                        binding.greenBar.setOnSeekBarChangeListener(this);
                                                                                                                                                        binding.blueBar.setOnSeekBarChangeListener(this);
                                                                                                                                                        // Every button registered below routes to onClick,
                                                                                                                                                        // which branches on the view id.
                                                                                                                                                        binding.optionsButton.setOnClickListener(this);
                                                                                                                                                        binding.adjustButton.setOnClickListener(this);
                                                                                                                                                        binding.backgroundButton.setOnClickListener(this);
                                                                                                                                                        binding.stickerButton.setOnClickListener(this);
                                                                                                                                                        binding.textButton.setOnClickListener(this);
                                                                                                                                                        binding.backButton.setOnClickListener(this);
                                                                                                                                                        binding.eraseButton.setOnClickListener(this);
                                                                                                                                                        binding.freeHandButton.setOnClickListener(this);
                                                                                                                                                        binding.flipButton.setOnClickListener(this);
                                                                                                                                                        binding.canvasContainer.setOnClickListener(this);
                                                                                                                                                        binding.saveButton.setOnClickListener(this);
                                                                                                                                                        binding.fontButton.setOnClickListener(this);
                                                                                                                                                        // Touches on the edited image go to
                                                                                                                                                        // DragTouchListener, which is given this activity.
                                                                                                                                                        binding.imageView.setOnTouchListener(new DragTouchListener(this));
                                                                                                                                                        // A font file that fails to load is skipped and the
                                                                                                                                                        // remaining fonts still load. A missing typeface folder
                                                                                                                                                        // makes listFiles return null, in which case an empty
                                                                                                                                                        // list is attached.
                                                                                                                                                        try {
                                                                                                                                                            File[] fontFiles = new File(getFilesDir() + "/PlacesAssetsData/typeface").listFiles();
                                                                                                                                                            if (fontFiles != null) {
                                                                                                                                                                for (File font : fontFiles) {
                                                                                                                                                                    try {
                                                                                                                                                                        typefaces.add(Typeface.createFromFile(font.getAbsolutePath()));
                                                                                                                                                                    } catch (Exception e) {
                                                                                                                                                                        e.printStackTrace();
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                            // The list size can change from load to load, so
                                                                                                                                                            // fixed size is off; the font recycler gets a fresh
                                                                                                                                                            // horizontal layout manager here, replacing the one
                                                                                                                                                            // set above.
                                                                                                                                                            binding.fontRecycler.setHasFixedSize(false);
                                                                                                                                                            binding.fontRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                                                                                                                                                            // Fonts use OptionsAdapter with mode 0 where
                                                                                                                                                            // stickers use mode 1.
                                                                                                                                                            this.fontAdapter = new OptionsAdapter(this, typefaces, 0);
                                                                                                                                                            binding.fontRecycler.setAdapter(fontAdapter);
                                                                                                                                                        } catch (Exception e) {
                                                                                                                                                            e.printStackTrace();
                                                                                                                                                        }
                                                                                                                                                        // Labels show the bar progress followed by a percent
                                                                                                                                                        // sign; with alpha at 255 the alpha label reads
                                                                                                                                                        // 255%.
                                                                                                                                                        StringBuilder sb = new StringBuilder();
                                                                                                                                                        sb.append(binding.alphaBar.getProgress());
                                                                                                                                                        sb.append("%");
                                                                                                                                                        binding.alphaLabel.setText(sb.toString());
                                                                                                                                                        StringBuilder sb2 = new StringBuilder();
                                                                                                                                                        sb2.append(binding.redBar.getProgress());
                                                                                                                                                        sb2.append("%");
                                                                                                                                                        binding.redLabel.setText(sb2.toString());
                                                                                                                                                        StringBuilder sb3 = new StringBuilder();
                                                                                                                                                        sb3.append(binding.greenBar.getProgress());
                                                                                                                                                        sb3.append("%");
                                                                                                                                                        binding.greenLabel.setText(sb3.toString());
                                                                                                                                                        StringBuilder sb4 = new StringBuilder();
                                                                                                                                                        sb4.append(binding.blueBar.getProgress());
                                                                                                                                                        sb4.append("%");
                                                                                                                                                        binding.blueLabel.setText(sb4.toString());
                                                                                                                                                        // Share and reset have their own listeners instead
                                                                                                                                                        // of going through onClick.
                                                                                                                                                        binding.shareButton.setOnClickListener(new ClickAction(5, this));
                                                                                                                                                        binding.resetButton.setOnClickListener(new ResetPanelClickListener());
                                                                                                                                                        // Returning here means the throw below runs only
                                                                                                                                                        // when some required view was missing.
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
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
}
    /**
     * Alpha bar: stores the value, applies it to the image view and updates its label, then stops.
     * Brightness, contrast and saturation bars each start a new thread running ActionRunner with
     * mode 16 and then refresh the red, green and blue labels; any other bar does nothing.
     * fromUser is ignored, so calls caused by setProgress count too.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        if (id == R.id.alphaBar) {
            alpha = progress;
            // setAlpha(int) takes the same 0 to 255 scale, so progress 128 makes the image about
            // half transparent.
            binding.imageView.setAlpha(progress);
            StringBuilder sb = new StringBuilder();
            sb.append(binding.alphaBar.getProgress());
            sb.append("%");
            binding.alphaLabel.setText(sb.toString());
            return;
        }
        if (id != R.id.brightnessBar && id != R.id.contrastBar && id != R.id.saturationBar) {
            return;
        }
        // One thread is started per change, so a drag that passes through 30 values starts 30
        // threads; the labels below update right away without waiting for them.
        new Thread(new ActionRunner(16, this)).start();
        StringBuilder sb2 = new StringBuilder();
        sb2.append(binding.redBar.getProgress());
        sb2.append("%");
        binding.redLabel.setText(sb2.toString());
        StringBuilder sb3 = new StringBuilder();
        sb3.append(binding.greenBar.getProgress());
        sb3.append("%");
        binding.greenLabel.setText(sb3.toString());
        StringBuilder sb4 = new StringBuilder();
        sb4.append(binding.blueBar.getProgress());
        sb4.append("%");
        binding.blueLabel.setText(sb4.toString());
    }


    /**
     * Required by OnSeekBarChangeListener; starting a drag needs no action here.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}


    /**
     * No action when a drag ends either; each change was already handled in onProgressChanged.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}



    @Override
    public final void onStop() {
        Handler handler = this.handler;
        if (handler!=null){
            handler.removeCallbacks(null);
        }
        // Activity requires subclasses to call super.onStop() and throws SuperNotCalledException
        // if they skip it; here it runs last, after the handler step.
        super.onStop();
    }


}
