package com.garromex.famouseplacesbackgroundedit;

import androidx.appcompat.app.AlertDialog;

import androidx.core.graphics.ColorUtils;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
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
    public static ClrSplashBinding binding;
    public static Bitmap grayBitmap = null;
    public static Bitmap originalBitmap = null;
    public static final String DRAW_FOLDER_PATH = (Environment.getExternalStorageDirectory().getPath() + "/initialdraw");
    public static File drawFolder;
    public static boolean panelOpen = false;
    /**
     * -256 is the packed ARGB int for opaque yellow (0xFFFFFF00); it is the colour the picker
     * opens with.
     */
    public final int initialColor = -256;
    /**
     * Start value for the opacity bar, whose max is set to 140 in initScreen.
     */
    public int colorAlpha = 40;
    public int selectedColor = -256;
    public boolean colorMode = false;
    /**
     * Registered with the back dispatcher in initScreen; the back button press goes through the
     * same dispatcher.
     */
    public final ActivityHolder backCallback = new ActivityHolder(this, 5);

    /**
     * Creates the folder if needed and deletes the files directly inside it, but not subfolders
     * that still hold content. All errors, including a null list when the folder cannot be read,
     * are swallowed.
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
                // list() returns null when the path cannot be listed; the catch below absorbs the
                // failure that follows.
                for (String file2 : list) {
                    new File(drawFolder, file2).delete();
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * The brush, colour and erase buttons act as toggles through the shared static panelOpen flag.
     * A second press of any of them closes the panel and resets the button icons, whichever button
     * opened it.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.splashBrushButton) {
            if (!panelOpen) {
                panelOpen = true;
                ((RelativeLayout) binding.optionsPanel).setVisibility(View.VISIBLE);
                ((LinearLayout) binding.opacityLayout).setVisibility(View.GONE);
                // Brush mode paints from the original colour bitmap with no tint.
                this.colorMode = false;
                ((ImageView) binding.brushButton).setImageResource(R.drawable.ic_brush_active);
                ((ImageView) binding.brushButton).setBackgroundColor(getResources().getColor(R.color.tool_highlight_color));
                ((ImageView) binding.eraseButton).setImageResource(R.drawable.ic_erase);
                ((ImageView) binding.eraseButton).setBackgroundColor(0);
                ((ImageView) binding.colorButton).setImageResource(R.drawable.ic_splash_color);
                ((ImageView) binding.colorButton).setBackgroundColor(0);
                ((Places_CustomClrSplashView) binding.splashView).sourceBitmap = originalBitmap;
                ((Places_CustomClrSplashView) binding.splashView).imageMatrix.getValues(((Places_CustomClrSplashView) binding.splashView).matrixValues);
                ((Places_CustomClrSplashView) binding.splashView).updateShader();
                ((Places_CustomClrSplashView) binding.splashView).setOtherColor(0);
                ((MyLato_RegularTextView) binding.titleText).setText("Brush");
                return;
            }
            panelOpen = false;
            ((ImageView) binding.brushButton).setImageResource(R.drawable.ic_brush);
            ((RelativeLayout) binding.optionsPanel).setVisibility(View.GONE);
            ((ImageView) binding.colorButton).setImageResource(R.drawable.ic_splash_color);
            ((ImageView) binding.eraseButton).setImageResource(R.drawable.ic_erase);
        } else if (id == R.id.splashColorButton) {
            // Colour mode shows the opacity row and opens the picker; colorMode and the tint are
            // set by the picker callback, not here.
            if (!panelOpen) {
                panelOpen = true;
                ((RelativeLayout) binding.optionsPanel).setVisibility(View.VISIBLE);
                ((LinearLayout) binding.opacityLayout).setVisibility(View.VISIBLE);
                ((ImageView) binding.brushButton).setImageResource(R.drawable.ic_brush);
                ((ImageView) binding.brushButton).setBackgroundColor(0);
                ((ImageView) binding.eraseButton).setImageResource(R.drawable.ic_erase);
                ((ImageView) binding.eraseButton).setBackgroundColor(0);
                ((ImageView) binding.colorButton).setImageResource(R.drawable.ic_splash_color_active);
                ((ImageView) binding.colorButton).setBackgroundColor(getResources().getColor(R.color.tool_highlight_color));
                // The picker always opens on initialColor, not on the last selected colour.
                new ColorPickerDialog(this, this.initialColor, new ColorPickListener(this)).dialog.show();
                ((MyLato_RegularTextView) binding.titleText).setText("Brush");
                return;
            }
            panelOpen = false;
            ((ImageView) binding.brushButton).setImageResource(R.drawable.ic_brush);
            ((RelativeLayout) binding.optionsPanel).setVisibility(View.GONE);
            ((ImageView) binding.colorButton).setImageResource(R.drawable.ic_splash_color);
            ((ImageView) binding.eraseButton).setImageResource(R.drawable.ic_erase);
        } else if (id == R.id.splashEraseButton) {
            if (!panelOpen) {
                panelOpen = true;
                ((RelativeLayout) binding.optionsPanel).setVisibility(View.VISIBLE);
                ((LinearLayout) binding.opacityLayout).setVisibility(View.GONE);
                // Erase mode paints from the grayscale copy, which brings back the desaturated
                // look where the finger drags.
                this.colorMode = false;
                ((ImageView) binding.brushButton).setImageResource(R.drawable.ic_brush);
                ((ImageView) binding.brushButton).setBackgroundColor(0);
                ((ImageView) binding.eraseButton).setImageResource(R.drawable.ic_erase_active);
                ((ImageView) binding.eraseButton).setBackgroundColor(getResources().getColor(R.color.tool_highlight_color));
                ((ImageView) binding.colorButton).setImageResource(R.drawable.ic_splash_color);
                ((ImageView) binding.colorButton).setBackgroundColor(0);
                ((Places_CustomClrSplashView) binding.splashView).sourceBitmap = grayBitmap;
                ((Places_CustomClrSplashView) binding.splashView).imageMatrix.getValues(((Places_CustomClrSplashView) binding.splashView).matrixValues);
                ((Places_CustomClrSplashView) binding.splashView).updateShader();
                ((Places_CustomClrSplashView) binding.splashView).setOtherColor(0);
                ((MyLato_RegularTextView) binding.titleText).setText("Erase");
                return;
            }
            panelOpen = false;
            ((ImageView) binding.brushButton).setImageResource(R.drawable.ic_brush);
            ((RelativeLayout) binding.optionsPanel).setVisibility(View.GONE);
            ((ImageView) binding.colorButton).setImageResource(R.drawable.ic_splash_color);
            ((ImageView) binding.eraseButton).setImageResource(R.drawable.ic_erase);
        } else if (id == R.id.splashResetButton) {
            // The same listener handles Yes and No; the 1 chooses its reset behaviour.
            ConfirmDialogClickListener listener = new ConfirmDialogClickListener(1, this);
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.customDialog);
            builder.setMessage("Do you want to reset image?");
            builder.setPositiveButton("Yes", listener);
            builder.setNegativeButton("No", listener);

            AlertDialog alertDialog = builder.show();
            // -2 is the negative (No) button and -1 the positive (Yes) button.
            TextView button = alertDialog.getButton(-2);
            TextView button2 = alertDialog.getButton(-1);
            Typeface createFromAsset = Typeface.createFromAsset(getAssets(), "Lato_Regular.ttf");
            // 16908299 is android.R.id.message, the dialog's message text.
            TextView textView = (TextView) alertDialog.findViewById(16908299);
            textView.setTextSize(18.0f);
            button.setTextSize(16.0f);
            button2.setTextSize(16.0f);
            textView.setTypeface(createFromAsset);
            button.setTypeface(createFromAsset);
            button2.setTypeface(createFromAsset);
            button2.setTextColor(getResources().getColor(R.color.themeBtnColor));
            button.setTextColor(getResources().getColor(R.color.themeBtnColor));
        } else if (id == R.id.splashSaveButton) { //saveBtn
            // Hands the edited result back to the previous screen through its static field before
            // finishing with RESULT_OK (-1).
            Places_SecondEditing_Screen.editedBitmap = ((Places_CustomClrSplashView) binding.splashView).displayBitmap;
            setResult(-1, new Intent());
            finish();
        } else if (id == R.id.splashBackButton) {
            getOnBackPressedDispatcher().onBackPressed();
        } else if (id == R.id.splashCloseButton) {
            // Closes the panel without resetting colorMode or the tool button backgrounds.
            panelOpen = false;
            ((ImageView) binding.brushButton).setImageResource(R.drawable.ic_brush);
            ((RelativeLayout) binding.optionsPanel).setVisibility(View.GONE);
        }
    }

    /**
     * Builds the layout, checks that every required view exists, then sets up the screen. A
     * missing view throws instead of failing later.
     */
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        panelOpen = false;
        View view = getLayoutInflater().inflate(R.layout.activity_clr_splash, null, false);
        // Each lookup below sets missingId before searching, so whichever check fails leaves the
        // ID of the missing view behind for the exception at the end. Adding a required view means
        // adding its ID here in the same way.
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
                                                    // This view is required by the layout but is not
                                                    // kept in the binding; only its presence is checked.
                                                    if ((LinearLayout) FontFileMapper.findChildViewById(view, R.id.sizeLayout) != null) {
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
                                                                            if ((MyLato_RegularTextView) FontFileMapper.findChildViewById(view, R.id.splashSubtitleText) != null) {
                                                                                missingId = R.id.headerLayout;
                                                                                if ((RelativeLayout) FontFileMapper.findChildViewById(view, R.id.headerLayout) != null) {
                                                                                    missingId = R.id.headerTitle;
                                                                                    if ((MyLato_RegularTextView) FontFileMapper.findChildViewById(view, R.id.headerTitle) != null) {
                                                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                                                        // The binding is static and shared, so a second
                                                                                        // instance of this screen replaces the views the
                                                                                        // first one used.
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
        // Reached only when one of the required views was not found; missingId then holds the ID
        // of the first view whose lookup returned null, so the message names that view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private void initScreen() {
        // Opens an editor but never applies it, so nothing is written to preferences.
        getSharedPreferences(getString(R.string.app_name), 0).edit();
        getOnBackPressedDispatcher().addCallback(this.backCallback);
        // Needs the bitmap that the previous screen put in its static field; if it is null,
        // getWidth below fails.
        Bitmap myBitmap = Places_SecondEditing_Screen.editedBitmap;
        originalBitmap = myBitmap;
        // grayscale copy of the image, used when erasing the color
        Bitmap createBitmap = Bitmap.createBitmap(myBitmap.getWidth(), myBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(createBitmap);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 removes all colour, giving the grayscale source used when erasing.
        colorMatrix.setSaturation(0.0f);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas2.drawBitmap(myBitmap, 0.0f, 0.0f, paint);
        grayBitmap = createBitmap;
        ((SeekBar) binding.opacityBar).setMax(140);
        ((SeekBar) binding.opacityBar).setProgress(this.colorAlpha);
        ((SeekBar) binding.sizeBar).setMax(150);
        ((SeekBar) binding.sizeBar).setProgress((int) ((Places_CustomClrSplashView) binding.splashView).brushSize);
        ((Places_PaintBrushView) binding.brushView).setShapeRadiusRatio(((float) ((SeekBar) binding.sizeBar).getProgress()) / ((float) ((SeekBar) binding.sizeBar).getMax()));
        ((ImageView) binding.brushButton).setOnClickListener(this);
        ((ImageView) binding.eraseButton).setOnClickListener(this);
        ((ImageView) binding.resetButton).setOnClickListener(this);
        ((ImageView) binding.colorButton).setOnClickListener(this);
        ((ImageView) binding.saveButton).setOnClickListener(this);
        ((ImageView) binding.backButton).setOnClickListener(this);
        ((ImageView) binding.closeButton).setOnClickListener(this);
        ((SeekBar) binding.sizeBar).setOnSeekBarChangeListener(this);
        ((SeekBar) binding.opacityBar).setOnSeekBarChangeListener(this);
        // The draw folder is emptied each time the screen opens, before the splash view is set up.
        clearDrawFolder();
        ((Places_CustomClrSplashView) binding.splashView).initPaints();
        Dialog dialog = new Dialog(this);
        // 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView.
        dialog.requestWindowFeature(1);
        // A transparent background lets the layout's own shape show instead of the default dialog
        // frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCancelable(true);
        CustomAlertModeBinding infoBinding = CustomAlertModeBinding.inflate(getLayoutInflater(), null, false);
        dialog.setContentView((LinearLayout) infoBinding.root);
        ((MyLato_RegularTextView) infoBinding.tvMessage).setText("Drag your finger on image to apply color splash effect on image.");
        ((ImageView) infoBinding.imgClose).setOnClickListener(new DismissClickListener(dialog, 0));
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // Dims the screen behind the hint dialog almost fully, at 0.98.
        attributes.dimAmount = 0.98f;
        dialog.getWindow().setAttributes(attributes);
        dialog.show();
        // Fills in the initial percentage labels; onProgressChanged keeps them updated afterwards.
        ScreenHelpers.showProgress((SeekBar) binding.sizeBar, ((SeekBar) binding.sizeBar).getProgress(), new StringBuilder(), "%", (MyLato_RegularTextView) binding.sizeText);
        ScreenHelpers.showProgress((SeekBar) binding.opacityBar, ((SeekBar) binding.opacityBar).getProgress(), new StringBuilder(), "%", (MyLato_RegularTextView) binding.opacityText);
    }

    public final void onProgressChanged(SeekBar seekBar, int i,
                                  boolean z) {
        int id = seekBar.getId();
        // Size bar: updates the preview circle and the real stroke width together, so both stay in
        // step.
        if (id == R.id.sizeBar) {
            ((Places_PaintBrushView) binding.brushView).strokeOnly = true;
            ((Paint) ((Places_PaintBrushView) binding.brushView).brushShape.strokePaint).setAlpha(255);
            ((Places_PaintBrushView) binding.brushView).setShapeRadiusRatio(((float) (seekBar.getProgress() + 50)) / ((Places_CustomClrSplashView) binding.splashView).scale);
            ((Places_PaintBrushView) binding.brushView).invalidate();
            ((Places_CustomClrSplashView) binding.splashView).brushSize = ((float) (seekBar.getProgress() + 50)) / ((Places_CustomClrSplashView) binding.splashView).scale;
            // Failures while setting the stroke width are swallowed, so brushSize can change even
            // when the paint keeps its old width.
            try {
                ((Places_CustomClrSplashView) binding.splashView).maskPaint.setStrokeWidth(((Places_CustomClrSplashView) binding.splashView).brushSize * Places_CustomClrSplashView.scale);
            } catch (Exception e) {
            }
            ScreenHelpers.showProgress((SeekBar) binding.sizeBar, ((SeekBar) binding.sizeBar).getProgress(), new StringBuilder(), "%", (MyLato_RegularTextView) binding.sizeText);
        } else if (id == R.id.opacityBar) {
            // The opacity value is stored on every change but only applied to the view right away
            // in colour mode; otherwise it takes effect when a colour is picked later.
            this.colorAlpha = i;
            ScreenHelpers.showProgress((SeekBar) binding.opacityBar, ((SeekBar) binding.opacityBar).getProgress(), new StringBuilder(), "%", (MyLato_RegularTextView) binding.opacityText);
            if (this.colorMode) {
                // Combines the chosen colour with the opacity bar value, which runs from 0 to 140.
                int a2 = ColorUtils.setAlphaComponent(this.selectedColor, this.colorAlpha);
                ((Places_CustomClrSplashView) binding.splashView).setOtherColor(a2);
            }
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
