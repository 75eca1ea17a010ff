/*
 * An Android screen that applies a colour-splash effect to the bitmap left in
 * Places_SecondEditing_Screen.editedBitmap. initScreen keeps that bitmap as originalBitmap and
 * builds a desaturated copy, grayBitmap. The brush and erase tools point the splash view's source
 * at one or the other, and the colour tool opens a picker. The size and opacity bars feed brush
 * size and colour alpha into the splash and brush-preview views. Save writes
 * splashView.displayBitmap back into the same static field and finishes with RESULT_OK. State is
 * shared through static fields, so onCreate must build the binding before initScreen runs, and
 * editedBitmap must be non-null by then.
 */
package com.garromex.famouseplacesbackgroundedit;

import androidx.appcompat.app.AlertDialog;

import androidx.core.graphics.ColorUtils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import callbacks.ActivityHolder;

import listeners.ColorPickListener;

import com.garromex.famouseplacesbackgroundedit.Library.MyLato_RegularTextView;
import com.garromex.famouseplacesbackgroundedit.Library.Places_CustomClrSplashView;
import com.garromex.famouseplacesbackgroundedit.Library.Places_PaintBrushView;
import com.google.android.gms.internal.ads.ClrSplashBinding;
import com.google.android.gms.internal.ads.ScreenHelpers;

import colorpicker.ColorPickerDialog;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import app.files.FontFileMapper;

import ui.CustomAlertModeBinding;

import app.editor.ui.ConfirmDialogClickListener;
import app.editor.ui.DismissClickListener;

public class Places_ClrSplash_Screen extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Static, so every instance of this screen shares it and the latest onCreate replaces it;
     * every click and seek-bar handler reads views through it, so they only work after onCreate
     * has assigned it.
     */
    public static ClrSplashBinding binding;
    /**
     * Desaturated copy built in initScreen with the same width and height as originalBitmap; the
     * erase tool gives it to the splash view as the source bitmap.
     */
    public static Bitmap grayBitmap = null;
    /**
     * The incoming image, taken from Places_SecondEditing_Screen.editedBitmap; the brush tool
     * gives it to the splash view as the source bitmap.
     */
    public static Bitmap originalBitmap = null;
    /**
     * Folder directly under the external storage root; clearDrawFolder creates it if absent and
     * empties it each time the screen starts.
     */
    public static final String DRAW_FOLDER_PATH = (Environment.getExternalStorageDirectory().getPath() + "/initialdraw");
    public static File drawFolder;
    /**
     * Shared open or closed flag for the options panel; a second tap on any tool button closes the
     * panel, whichever tool opened it. onCreate resets it because, being static, it outlives the
     * previous activity instance.
     */
    public static boolean panelOpen = false;
    /**
     * The colour the picker opens with.
     */
    public final int initialColor = Color.YELLOW;
    /**
     * Alpha for the chosen colour, taken straight from opacityBar progress (0 to 140, since its
     * max is 140) and applied on the 0 to 255 scale of ColorUtils.setAlphaComponent.
     */
    public int colorAlpha = 40;
    /**
     * Combined with colorAlpha only in onProgressChanged, and only while colorMode is true.
     */
    public int selectedColor = Color.YELLOW;
    /**
     * Brush and erase set it false; while it is true, each opacity change re-tints the splash
     * view.
     */
    public boolean colorMode = false;
    /**
     * Registered with the back-pressed dispatcher in initScreen, so the system back gesture and
     * the on-screen back button both reach it.
     */
    public final ActivityHolder backCallback = new ActivityHolder(this, 5);

    /**
     * Creates the folder if it is missing, then deletes each entry listed in it; File.delete does
     * not remove non-empty subdirectories, and every exception, including one from a null list(),
     * is swallowed.
     */
    public static void clearDrawFolder() {
        try {
            File file = new File(DRAW_FOLDER_PATH);
            drawFolder = file;
            if (!file.exists()) {
                drawFolder.mkdirs();
            }
            if (drawFolder.isDirectory()) {
                String[] list = drawFolder.list();
                for (String name : list) {
                    new File(drawFolder, name).delete();
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Tool buttons share one toggle pattern: with the panel closed, open it, highlight that tool
     * and return; with it open, close it and restore the plain icons, leaving the background
     * colours as they are.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.splashBrushButton) {
            if (!panelOpen) {
                panelOpen = true;
                binding.optionsPanel.setVisibility(View.VISIBLE);
                binding.opacityLayout.setVisibility(View.GONE);
                this.colorMode = false;
                binding.brushButton.setImageResource(R.drawable.ic_brush_active);
                binding.brushButton.setBackgroundColor(getResources().getColor(R.color.tool_highlight_color));
                binding.eraseButton.setImageResource(R.drawable.ic_erase);
                binding.eraseButton.setBackgroundColor(Color.TRANSPARENT);
                binding.colorButton.setImageResource(R.drawable.ic_splash_color);
                binding.colorButton.setBackgroundColor(Color.TRANSPARENT);
                // Brush mode: the source becomes the colour original, the current image matrix is
                // copied into matrixValues, and only then updateShader runs, so it sees both the
                // new source and the current matrix.
                binding.splashView.sourceBitmap = originalBitmap;
                binding.splashView.imageMatrix.getValues(binding.splashView.matrixValues);
                binding.splashView.updateShader();
                // A transparent other-colour clears any tint left by the colour tool.
                binding.splashView.setOtherColor(Color.TRANSPARENT);
                binding.titleText.setText("Brush");
                return;
            }
            // Reached only when the panel was already open; it closes the panel whichever tool
            // opened it.
            panelOpen = false;
            binding.brushButton.setImageResource(R.drawable.ic_brush);
            binding.optionsPanel.setVisibility(View.GONE);
            binding.colorButton.setImageResource(R.drawable.ic_splash_color);
            binding.eraseButton.setImageResource(R.drawable.ic_erase);
        } else if (id == R.id.splashColorButton) {
            if (!panelOpen) {
                panelOpen = true;
                binding.optionsPanel.setVisibility(View.VISIBLE);
                // Only the colour tool shows the opacity row; brush and erase hide it.
                binding.opacityLayout.setVisibility(View.VISIBLE);
                binding.brushButton.setImageResource(R.drawable.ic_brush);
                binding.brushButton.setBackgroundColor(Color.TRANSPARENT);
                binding.eraseButton.setImageResource(R.drawable.ic_erase);
                binding.eraseButton.setBackgroundColor(Color.TRANSPARENT);
                binding.colorButton.setImageResource(R.drawable.ic_splash_color_active);
                binding.colorButton.setBackgroundColor(getResources().getColor(R.color.tool_highlight_color));
                // The picker always starts from initialColor (yellow), not from the last picked
                // colour; colorMode is not changed in this branch.
                new ColorPickerDialog(this, this.initialColor, new ColorPickListener(this)).dialog.show();
                binding.titleText.setText("Brush");
                return;
            }
            panelOpen = false;
            binding.brushButton.setImageResource(R.drawable.ic_brush);
            binding.optionsPanel.setVisibility(View.GONE);
            binding.colorButton.setImageResource(R.drawable.ic_splash_color);
            binding.eraseButton.setImageResource(R.drawable.ic_erase);
        } else if (id == R.id.splashEraseButton) {
            if (!panelOpen) {
                panelOpen = true;
                binding.optionsPanel.setVisibility(View.VISIBLE);
                binding.opacityLayout.setVisibility(View.GONE);
                this.colorMode = false;
                binding.brushButton.setImageResource(R.drawable.ic_brush);
                binding.brushButton.setBackgroundColor(Color.TRANSPARENT);
                binding.eraseButton.setImageResource(R.drawable.ic_erase_active);
                binding.eraseButton.setBackgroundColor(getResources().getColor(R.color.tool_highlight_color));
                binding.colorButton.setImageResource(R.drawable.ic_splash_color);
                binding.colorButton.setBackgroundColor(Color.TRANSPARENT);
                // Erase mode uses the same steps as brush but with the grayscale copy as the
                // source bitmap.
                binding.splashView.sourceBitmap = grayBitmap;
                binding.splashView.imageMatrix.getValues(binding.splashView.matrixValues);
                binding.splashView.updateShader();
                binding.splashView.setOtherColor(Color.TRANSPARENT);
                binding.titleText.setText("Erase");
                return;
            }
            panelOpen = false;
            binding.brushButton.setImageResource(R.drawable.ic_brush);
            binding.optionsPanel.setVisibility(View.GONE);
            binding.colorButton.setImageResource(R.drawable.ic_splash_color);
            binding.eraseButton.setImageResource(R.drawable.ic_erase);
        } else if (id == R.id.splashResetButton) {
            // One listener instance, created with code 1, handles both Yes and No.
            ConfirmDialogClickListener listener = new ConfirmDialogClickListener(1, this);
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.customDialog);
            builder.setMessage("Do you want to reset image?");
            builder.setPositiveButton("Yes", listener);
            builder.setNegativeButton("No", listener);

            // Buttons and the message view are styled after show(), because AlertDialog creates
            // its buttons only when the dialog is shown and getButton would return null before
            // that.
            AlertDialog alertDialog = builder.show();
            TextView noButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            TextView yesButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            // The Lato typeface is loaded from assets again on every tap of reset.
            Typeface latoTypeface = Typeface.createFromAsset(getAssets(), "Lato_Regular.ttf");
            TextView messageView = (TextView) alertDialog.findViewById(android.R.id.message);
            messageView.setTextSize(18.0f);
            noButton.setTextSize(16.0f);
            yesButton.setTextSize(16.0f);
            messageView.setTypeface(latoTypeface);
            noButton.setTypeface(latoTypeface);
            yesButton.setTypeface(latoTypeface);
            yesButton.setTextColor(getResources().getColor(R.color.themeBtnColor));
            noButton.setTextColor(getResources().getColor(R.color.themeBtnColor));
        } else if (id == R.id.splashSaveButton) { //saveBtn
            // Hands the edited result back to the previous screen through its static field before
            // finishing with RESULT_OK.
            Places_SecondEditing_Screen.editedBitmap = binding.splashView.displayBitmap;
            // An empty Intent is returned; the result travels only through the static field set
            // above.
            setResult(RESULT_OK, new Intent());
            finish();
        } else if (id == R.id.splashBackButton) {
            // Goes through the dispatcher rather than calling finish() directly, so backCallback
            // handles the on-screen back button just as it handles system back.
            getOnBackPressedDispatcher().onBackPressed();
        } else if (id == R.id.splashCloseButton) {
            // Closes the panel and restores only the brush icon; the colour and erase icons keep
            // their current state.
            panelOpen = false;
            binding.brushButton.setImageResource(R.drawable.ic_brush);
            binding.optionsPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the layout and looks up each required view in a fixed order. The first lookup that
     * returns null makes the nested checks fall through to the throw below. Only when every view
     * is present are the binding, the content view and initScreen set up, in that order. The size
     * layout, subtitle, header layout and header title are checked but not kept in the binding.
     */
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        panelOpen = false;
        View view = getLayoutInflater().inflate(R.layout.activity_clr_splash, null, false);
        // missingId is set before each lookup, so it names the first absent view; for example, if
        // only opacityText is missing, the exception reports R.id.opacityText.
        int missingId = R.id.splashSizeText;
        MyLato_RegularTextView sizeText = (MyLato_RegularTextView) FontFileMapper.findChildViewById(view, R.id.splashSizeText);
        if (sizeText != null) {
            missingId = R.id.splashColorButton;
            ImageView colorButton = (ImageView) FontFileMapper.findChildViewById(view, R.id.splashColorButton);
            if (colorButton != null) {
                missingId = R.id.splashEraseButton;
                ImageView eraseButton = (ImageView) FontFileMapper.findChildViewById(view, R.id.splashEraseButton);
                if (eraseButton != null) {
                    missingId = R.id.splashBrushButton;
                    ImageView brushButton = (ImageView) FontFileMapper.findChildViewById(view, R.id.splashBrushButton);
                    if (brushButton != null) {
                        missingId = R.id.splashBackButton;
                        ImageView backButton = (ImageView) FontFileMapper.findChildViewById(view, R.id.splashBackButton);
                        if (backButton != null) {
                            missingId = R.id.splashSaveButton;
                            ImageView saveButton = (ImageView) FontFileMapper.findChildViewById(view, R.id.splashSaveButton);
                            if (saveButton != null) {
                                missingId = R.id.splashResetButton;
                                ImageView resetButton = (ImageView) FontFileMapper.findChildViewById(view, R.id.splashResetButton);
                                if (resetButton != null) {
                                    missingId = R.id.splashCloseButton;
                                    ImageView closeButton = (ImageView) FontFileMapper.findChildViewById(view, R.id.splashCloseButton);
                                    if (closeButton != null) {
                                        missingId = R.id.splashOptionsPanel;
                                        RelativeLayout optionsPanel = (RelativeLayout) FontFileMapper.findChildViewById(view, R.id.splashOptionsPanel);
                                        if (optionsPanel != null) {
                                            missingId = R.id.opacityText;
                                            MyLato_RegularTextView opacityText = (MyLato_RegularTextView) FontFileMapper.findChildViewById(view, R.id.opacityText);
                                            if (opacityText != null) {
                                                missingId = R.id.opacityLayout;
                                                LinearLayout opacityLayout = (LinearLayout) FontFileMapper.findChildViewById(view, R.id.opacityLayout);
                                                if (opacityLayout != null) {
                                                    missingId = R.id.sizeLayout;
                                                    if (FontFileMapper.findChildViewById(view, R.id.sizeLayout) != null) {
                                                        missingId = R.id.splashView;
                                                        Places_CustomClrSplashView splashView = (Places_CustomClrSplashView) FontFileMapper.findChildViewById(view, R.id.splashView);
                                                        if (splashView != null) {
                                                            missingId = R.id.brushView;
                                                            Places_PaintBrushView brushView = (Places_PaintBrushView) FontFileMapper.findChildViewById(view, R.id.brushView);
                                                            if (brushView != null) {
                                                                missingId = R.id.sizeBar;
                                                                SeekBar sizeBar = (SeekBar) FontFileMapper.findChildViewById(view, R.id.sizeBar);
                                                                if (sizeBar != null) {
                                                                    missingId = R.id.opacityBar;
                                                                    SeekBar opacityBar = (SeekBar) FontFileMapper.findChildViewById(view, R.id.opacityBar);
                                                                    if (opacityBar != null) {
                                                                        missingId = R.id.splashTitleText;
                                                                        MyLato_RegularTextView titleText = (MyLato_RegularTextView) FontFileMapper.findChildViewById(view, R.id.splashTitleText);
                                                                        if (titleText != null) {
                                                                            missingId = R.id.splashSubtitleText;
                                                                            if (FontFileMapper.findChildViewById(view, R.id.splashSubtitleText) != null) {
                                                                                missingId = R.id.headerLayout;
                                                                                if (FontFileMapper.findChildViewById(view, R.id.headerLayout) != null) {
                                                                                    missingId = R.id.headerTitle;
                                                                                    if (FontFileMapper.findChildViewById(view, R.id.headerTitle) != null) {
                                                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                                                        binding = new ClrSplashBinding(root, sizeText, colorButton, eraseButton,
                                                                                                brushButton, backButton, saveButton, resetButton,
                                                                                                closeButton, optionsPanel, opacityText, opacityLayout,
                                                                                                splashView, brushView, sizeBar, opacityBar, titleText);
                                                                                        setContentView(root);
                                                                                        initScreen();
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
        // getResourceName returns the full "package:type/entry" name, which makes the message
        // identify the missing view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Requires Places_SecondEditing_Screen.editedBitmap to be non-null, because its width and
     * height are read at once.
     */
    private void initScreen() {
        getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE).edit();
        getOnBackPressedDispatcher().addCallback(this.backCallback);
        Bitmap source = Places_SecondEditing_Screen.editedBitmap;
        originalBitmap = source;
        // grayscale copy of the image, used when erasing the color
        Bitmap grayscale = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(grayscale);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0f);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(source, 0.0f, 0.0f, paint);
        grayBitmap = grayscale;
        // Opacity runs 0 to 140 and starts at colorAlpha (40). Size runs 0 to 150 and starts at
        // splashView.brushSize truncated to an int. The preview ratio is progress over max; for
        // example, a brushSize of 60 gives 60 / 150 = 0.4.
        binding.opacityBar.setMax(140);
        binding.opacityBar.setProgress(this.colorAlpha);
        binding.sizeBar.setMax(150);
        binding.sizeBar.setProgress((int) binding.splashView.brushSize);
        binding.brushView.setShapeRadiusRatio(((float) binding.sizeBar.getProgress()) / ((float) binding.sizeBar.getMax()));
        binding.brushButton.setOnClickListener(this);
        binding.eraseButton.setOnClickListener(this);
        binding.resetButton.setOnClickListener(this);
        binding.colorButton.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);
        binding.sizeBar.setOnSeekBarChangeListener(this);
        binding.opacityBar.setOnSeekBarChangeListener(this);
        // The draw folder is emptied before the splash view's paints are initialised.
        clearDrawFolder();
        binding.splashView.initPaints();
        // Shows a one-time instruction dialog; its close image dismisses it through
        // DismissClickListener.
        Dialog dialog = new Dialog(this);
        // The title feature must be turned off before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        CustomAlertModeBinding infoBinding = CustomAlertModeBinding.inflate(getLayoutInflater(), null, false);
        dialog.setContentView(infoBinding.root);
        infoBinding.tvMessage.setText("Drag your finger on image to apply color splash effect on image.");
        infoBinding.imgClose.setOnClickListener(new DismissClickListener(dialog, 0));
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // A dim amount of 0.98 almost fully darkens the screen behind the dialog.
        attributes.dimAmount = 0.98f;
        dialog.getWindow().setAttributes(attributes);
        dialog.show();
        // Both labels are filled once here, using the same "%" suffix as in onProgressChanged, so
        // they show values before the user moves a bar.
        ScreenHelpers.showProgress(binding.sizeBar, binding.sizeBar.getProgress(), new StringBuilder(), "%", binding.sizeText);
        ScreenHelpers.showProgress(binding.opacityBar, binding.opacityBar.getProgress(), new StringBuilder(), "%", binding.opacityText);
    }

    /**
     * The size bar drives the brush preview and the splash brush; the opacity bar drives
     * colorAlpha.
     */
    public final void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        int id = seekBar.getId();
        if (id == R.id.sizeBar) {
            // The preview is drawn as a fully opaque outline only.
            binding.brushView.strokeOnly = true;
            binding.brushView.brushShape.strokePaint.setAlpha(255);
            // progress + 50 keeps a minimum size, and dividing by the splash view's scale turns it
            // into image units. scale is read through an instance and through the class, so it is
            // one static field.
            binding.brushView.setShapeRadiusRatio(((float) (seekBar.getProgress() + 50)) / binding.splashView.scale);
            binding.brushView.invalidate();
            binding.splashView.brushSize = ((float) (seekBar.getProgress() + 50)) / binding.splashView.scale;
            try {
                // brushSize times scale cancels the division, so the stroke width equals progress
                // + 50; for example, progress 30 at scale 2 gives a brushSize of 40 and a stroke
                // width of 80. Any exception here is ignored.
                binding.splashView.maskPaint.setStrokeWidth(binding.splashView.brushSize * Places_CustomClrSplashView.scale);
            } catch (Exception e) {
            }
            ScreenHelpers.showProgress(binding.sizeBar, binding.sizeBar.getProgress(), new StringBuilder(), "%", binding.sizeText);
        } else if (id == R.id.opacityBar) {
            // progress is used as the alpha directly; for example, 140 with yellow 0xFFFFFF00
            // gives 0x8CFFFF00, which is applied only while colorMode is true.
            this.colorAlpha = progress;
            ScreenHelpers.showProgress(binding.opacityBar, binding.opacityBar.getProgress(), new StringBuilder(), "%", binding.opacityText);
            if (this.colorMode) {
                binding.splashView.setOtherColor(ColorUtils.setAlphaComponent(this.selectedColor, this.colorAlpha));
            }
        }
    }

    /**
     * Empty because only onProgressChanged is needed; the interface requires this method and the
     * next one.
     */
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
