/*
 * Builds a brush editor over one image: onCreate inflates the layout, wraps its views in a static
 * EditorViews, clears the static flags and takes Places_SecondEditing_Screen.editedBitmap as the
 * source. The first global layout with a non-zero container fits the DrawingView, scales the
 * source to that size and blurs the scaled copy with a two-pass box blur. The DrawingView then
 * gets the scaled, full-size and blurred bitmaps. Taps open the tool panel and switch the brush
 * between the blurred and sharp copies, undo and redo move strokes between parallel path and paint
 * lists, and the seek bars change the brush size and blur radius.
 */
package com.garromex.famouseplacesbackgroundedit;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import listener.LayoutReadyListener;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.debug.GenericDialogClickListener;
import app.tasks2.DispatchTask;
import app.ui.EditorViews;

import com.garromex.famouseplacesbackgroundedit.Library.DrawingView;
import com.garromex.famouseplacesbackgroundedit.Library.MyLato_RegularTextView;

import java.util.concurrent.Executors;

import callbacks.ActivityHolder;

/**
 * Blur brush editor: strokes on the DrawingView reveal a blurred copy of the image (draw mode) or
 * the sharp image again (erase mode). Apply hands the result back to the second editing screen
 * through DispatchTask 3 and ActionRunner 15.
 */
public class Places_Blur_Screen extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Static and replaced on every onCreate, so any static reader sees the views of the most
     * recently created instance.
     */
    public static EditorViews binding;
    /**
     * Full-size image from the previous screen; it is never scaled here and becomes the drawing
     * view's baseBitmap.
     */
    public static Bitmap sourceBitmap;
    /**
     * Reset to false in onCreate and set true whenever a mode is chosen in selectMode.
     */
    public static boolean isModified = false;
    /**
     * Chooses the bitmap handed to setupBitmap and decides whether the panel and erase buttons
     * close the panel or switch mode.
     */
    public static boolean isEraseMode = false;
    /**
     * True while the options panel is visible; openPanel sets it and closePanel clears it.
     */
    public static boolean panelShown = false;
    /**
     * Set when the user picks the blur or erase tool; DrawingView paints only while it is true.
     */
    public static boolean toolSelected = false;
    /**
     * Set by DrawingView once a stroke is drawn; it tints the reset button.
     */
    public static boolean toolActive = false;
    /**
     * Created anew on each Apply tap and made non-cancelable before the background task starts.
     */
    public ProgressDialog dialog;
    /**
     * Fitted size read back from the drawing view's layout params after LayoutReadyListener.fit;
     * scaledBitmap is created at exactly this size.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * Kept in 1..25: the radius bar's maximum is 25 and onProgressChanged raises 0 to 1.
     */
    public int blurRadius = 10;
    /**
     * Always the size bar's progress plus 10, so 10..150; the start value 60 puts the bar at 50.
     */
    public int brushSize = 60;
    /**
     * Null until the first usable layout, which is why selectMode and onProgressChanged check it
     * before touching the brush.
     */
    private Bitmap scaledBitmap;
    /**
     * Blurred version of scaledBitmap; it is rebuilt whenever the radius bar moves.
     */
    private Bitmap blurredBitmap;
    private FrameLayout imageContainer;
    /**
     * Registered with the back dispatcher in onCreate, so both the system back gesture and the
     * on-screen back button reach it.
     */
    public final ActivityHolder backCallback = new ActivityHolder(this, 4);

    /**
     * Box blur of a copy of the bitmap: two horizontal and vertical passes of the given radius,
     * edges clamped. A radius below 1 gives an unblurred copy.
     */
    public static Bitmap blurBitmap(Bitmap bitmap, int radius) {
        // Works on a mutable ARGB_8888 copy, so the caller's bitmap is left as it is and setPixels
        // can write the result.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return result;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        // Two full-size buffers: each pass reads one and writes the other.
        int[] pixels = new int[width * height];
        int[] temp = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        // Each pass runs horizontally from pixels into temp, then vertically from temp back into
        // pixels, so the result always ends in pixels. A box applied twice weights neighbours in a
        // triangle rather than evenly.
        for (int pass = 0; pass < 2; pass++) {
            // Horizontal: each of the height rows is a line of width pixels, neighbours 1 apart,
            // rows width apart.
            boxBlur(pixels, temp, width, height, radius, 1, width);
            // Vertical: each of the width columns is a line of height pixels, neighbours width
            // apart, columns 1 apart.
            boxBlur(temp, pixels, height, width, radius, width, 1);
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * One box pass along lines of length len (count lines), stepping step within a line and
     * lineStep between lines.
     */
    private static void boxBlur(int[] in, int[] out, int len, int count, int radius, int step, int lineStep) {
        // Number of samples averaged; radius 10 gives 21.
        int window = radius * 2 + 1;
        for (int line = 0; line < count; line++) {
            int start = line * lineStep;
            // Per-channel running sums. Each is at most 255 × window, so an int cannot overflow.
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                // Primes the window centred on index 0, clamping indexes to the line. With radius
                // 2 it reads indexes 0,0,0,1,2, so the edge pixel counts three times.
                int c = in[start + Math.min(Math.max(i, 0), len - 1) * step];
                // The unsigned shift keeps alpha from sign-extending when it is 128 or more.
                a += c >>> 24;
                r += (c >> 16) & 0xFF;
                g += (c >> 8) & 0xFF;
                b += c & 0xFF;
            }
            for (int i = 0; i < len; i++) {
                // Writes the current average before sliding. Integer division truncates, so a red
                // sum of 1000 over 21 samples gives 47.
                out[start + i * step] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                // Slides the window one step: it drops the sample at i − radius and adds the one
                // at i + radius + 1. Both are clamped, so near the end the last pixel is added
                // repeatedly.
                int removed = in[start + Math.max(i - radius, 0) * step];
                int added = in[start + Math.min(i + radius + 1, len - 1) * step];
                a += (added >>> 24) - (removed >>> 24);
                r += ((added >> 16) & 0xFF) - ((removed >> 16) & 0xFF);
                g += ((added >> 8) & 0xFF) - ((removed >> 8) & 0xFF);
                b += (added & 0xFF) - (removed & 0xFF);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent, because setContentView attaches the root below.
        ConstraintLayout root = (ConstraintLayout) getLayoutInflater().inflate(R.layout.activity_blur, null, false);
        // EditorViews takes the views by position, so this argument order must match its
        // constructor.
        binding = new EditorViews(root,
                (RelativeLayout) root.findViewById(R.id.blurOptionsPanel),
                (MyLato_RegularTextView) root.findViewById(R.id.blurSizeText),
                (SeekBar) root.findViewById(R.id.blurSizeBar),
                (MyLato_RegularTextView) root.findViewById(R.id.blurRadiusText),
                (ImageView) root.findViewById(R.id.blurApplyButton),
                (ImageView) root.findViewById(R.id.blurDrawModeButton),
                (ImageView) root.findViewById(R.id.blurEraseModeButton),
                (ImageView) root.findViewById(R.id.blurPanelButton),
                (ImageView) root.findViewById(R.id.blurRedoButton),
                (ImageView) root.findViewById(R.id.blurEraseButton),
                (ImageView) root.findViewById(R.id.blurResetButton),
                (ImageView) root.findViewById(R.id.blurUndoButton),
                (DrawingView) root.findViewById(R.id.blurDrawingView),
                (SeekBar) root.findViewById(R.id.blurRadiusBar),
                (LinearLayout) root.findViewById(R.id.blurBottomBar));
        this.imageContainer = (FrameLayout) root.findViewById(R.id.blurImageContainer);
        setContentView(root);

        getOnBackPressedDispatcher().addCallback(this.backCallback);
        // Depends on the previous screen having set editedBitmap before starting this one.
        sourceBitmap = Places_SecondEditing_Screen.editedBitmap;
        // The statics outlive any single instance, so each creation clears the state left by the
        // last one.
        isModified = false;
        isEraseMode = false;
        panelShown = false;
        toolSelected = false;
        toolActive = false;

        // The view needs a bitmap before its first layout; the fitted one is set once the
        // container's size is known.
        ((DrawingView) binding.drawingView).bitmap = sourceBitmap;
        this.imageContainer.getViewTreeObserver().addOnGlobalLayoutListener(this);

        ((SeekBar) binding.sizeBar).setMax(140);
        ((SeekBar) binding.sizeBar).setProgress(this.brushSize - 10);
        ((SeekBar) binding.radiusBar).setMax(25);
        ((SeekBar) binding.radiusBar).setProgress(this.blurRadius);
        ((MyLato_RegularTextView) binding.sizeText).setText(String.valueOf(this.brushSize));
        ((MyLato_RegularTextView) binding.radiusText).setText(String.valueOf(this.blurRadius));
        ((SeekBar) binding.sizeBar).setOnSeekBarChangeListener(this);
        ((SeekBar) binding.radiusBar).setOnSeekBarChangeListener(this);

        root.findViewById(R.id.blurBackButton).setOnClickListener(this);
        ((ImageView) binding.applyButton).setOnClickListener(this);
        ((ImageView) binding.toolButton).setOnClickListener(this);
        ((ImageView) binding.undoButton).setOnClickListener(this);
        ((ImageView) binding.redoButton).setOnClickListener(this);
        ((ImageView) binding.panelToggleIcon).setOnClickListener(this);
        ((ImageView) binding.secondaryIcon).setOnClickListener(this);
        ((ImageView) binding.drawModeButton).setOnClickListener(this);
        ((ImageView) binding.eraseModeButton).setOnClickListener(this);
        ((ImageView) binding.applyButton).setColorFilter(getResources().getColor(R.color.light_gray), PorterDuff.Mode.SRC_IN);
        ((ImageView) binding.toolButton).setColorFilter(getResources().getColor(R.color.light_gray), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Fits the image into the container once it is laid out, sizes the drawing view to it and
     * gives the brush the blurred copy.
     */
    @Override
    public final void onGlobalLayout() {
        int containerWidth = this.imageContainer.getWidth();
        int containerHeight = this.imageContainer.getHeight();
        // Before measurement the container can report zero. Returning while still registered lets
        // a later layout pass try again.
        if (containerWidth == 0 || containerHeight == 0) {
            return;
        }
        // Unregistered so the rescale and reblur run once; otherwise every layout would rebuild
        // the bitmaps and reset the brush.
        this.imageContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        DrawingView drawingView = (DrawingView) binding.drawingView;
        // fit sets the drawing view's layout params, which the next two lines read back.
        LayoutReadyListener.fit(drawingView, sourceBitmap, containerWidth, containerHeight);
        this.viewWidth = drawingView.getLayoutParams().width;
        this.viewHeight = drawingView.getLayoutParams().height;
        // Scaling to the view's size makes the brush bitmaps line up pixel for pixel with the
        // view, and the blur runs on fewer pixels.
        this.scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, this.viewWidth, this.viewHeight, true);
        this.blurredBitmap = blurBitmap(this.scaledBitmap, this.blurRadius);

        drawingView.viewWidth = this.viewWidth;
        drawingView.viewHeight = this.viewHeight;
        drawingView.bitmap = this.scaledBitmap;
        drawingView.baseBitmap = sourceBitmap;
        drawingView.bitmapWidth = sourceBitmap.getWidth();
        drawingView.bitmapHeight = sourceBitmap.getHeight();
        // onCreate cleared isEraseMode, so the blurred copy matches the starting draw mode.
        drawingView.setupBitmap(this.blurredBitmap, this.brushSize);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.blurBackButton) {
            // Routed through the dispatcher so the registered backCallback handles it the same way
            // as system back.
            getOnBackPressedDispatcher().onBackPressed();
        } else if (id == R.id.blurPanelButton) {
            // Closes only when the panel is open in draw mode. In any other case it opens the
            // panel or switches it to draw mode; for example, with the panel open in erase mode, a
            // tap keeps it open and selects draw.
            if (panelShown && !isEraseMode) {
                closePanel();
            } else {
                openPanel(false);
            }
        } else if (id == R.id.blurEraseButton) {
            if (panelShown && isEraseMode) {
                closePanel();
            } else {
                openPanel(true);
            }
        } else if (id == R.id.blurDrawModeButton) {
            selectMode(false);
        } else if (id == R.id.blurEraseModeButton) {
            selectMode(true);
        } else if (id == R.id.blurUndoButton) {
            DrawingView drawingView = (DrawingView) binding.drawingView;
            // paths and paints are parallel lists, so both are popped at the same index to keep
            // each stroke with its paint.
            if (!drawingView.paths.isEmpty()) {
                int last = drawingView.paths.size() - 1;
                drawingView.undoPaths.add(drawingView.paths.remove(last));
                drawingView.undoPaints.add(drawingView.paints.remove(last));
                drawingView.invalidate();
            }
            // Runs even when nothing was moved, so the button state always reflects both lists.
            updateUndoRedo();
        } else if (id == R.id.blurRedoButton) {
            DrawingView drawingView = (DrawingView) binding.drawingView;
            // Redo takes the most recently undone stroke first, since both sides push and pop at
            // the end.
            if (!drawingView.undoPaths.isEmpty()) {
                int last = drawingView.undoPaths.size() - 1;
                drawingView.paths.add(drawingView.undoPaths.remove(last));
                drawingView.paints.add(drawingView.undoPaints.remove(last));
                drawingView.invalidate();
            }
            updateUndoRedo();
        } else if (id == R.id.blurResetButton) {
            // A single listener with code 3 receives both the Yes and the No clicks.
            GenericDialogClickListener listener = new GenericDialogClickListener(3, this);
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.customDialog);
            builder.setMessage("Do you want to reset image?");
            builder.setPositiveButton("Yes", listener);
            builder.setNegativeButton("No", listener);
            AlertDialog alertDialog = builder.show();
            // The message view and buttons exist only after show(), so they are styled after the
            // dialog is displayed.
            TextView messageView = (TextView) alertDialog.findViewById(android.R.id.message);
            TextView positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            TextView negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            Typeface typeface = Typeface.createFromAsset(getAssets(), "Lato_Regular.ttf");
            messageView.setTextSize(18.0f);
            positiveButton.setTextSize(16.0f);
            negativeButton.setTextSize(16.0f);
            messageView.setTypeface(typeface);
            positiveButton.setTypeface(typeface);
            negativeButton.setTypeface(typeface);
            positiveButton.setTextColor(getResources().getColor(R.color.themeBtnColor));
            negativeButton.setTextColor(getResources().getColor(R.color.themeBtnColor));
        } else if (id == R.id.blurApplyButton) {
            this.dialog = new ProgressDialog(this, R.style.customDialog);
            this.dialog.setMessage("Please wait...");
            this.dialog.setCancelable(false);
            this.dialog.show();
            // Each tap starts a new single-thread executor. The task gets a Handler on the main
            // looper, through which work can be posted back to the UI thread.
            Executors.newSingleThreadExecutor().execute(new DispatchTask(this, 3, new Handler(Looper.getMainLooper())));
        }
    }

    private void openPanel(boolean eraseMode) {
        panelShown = true;
        // Sets toolSelected, so DrawingView starts painting once either panel button is tapped.
        toolSelected = true;
        ((RelativeLayout) binding.optionsPanel).setVisibility(View.VISIBLE);
        selectMode(eraseMode);
    }

    private void closePanel() {
        // Leaves toolSelected true, so strokes still paint while the panel is hidden; only the
        // icons return to their inactive form.
        panelShown = false;
        ((RelativeLayout) binding.optionsPanel).setVisibility(View.GONE);
        ((ImageView) binding.panelToggleIcon).setImageResource(R.drawable.ic_blur_panel);
        ((ImageView) binding.secondaryIcon).setImageResource(R.drawable.ic_blur_erase);
    }

    /**
     * Draw mode gives the brush the blurred copy, erase mode the sharp one; strokes already drawn
     * keep their own paint.
     */
    private void selectMode(boolean eraseMode) {
        isEraseMode = eraseMode;
        isModified = true;
        ((ImageView) binding.applyButton).setColorFilter(getResources().getColor(R.color.apptheme_color), PorterDuff.Mode.SRC_IN);
        // Skipped before the first usable layout, when no scaled or blurred bitmap exists yet.
        if (this.scaledBitmap != null) {
            ((DrawingView) binding.drawingView).setupBitmap(eraseMode ? this.scaledBitmap : this.blurredBitmap, this.brushSize);
        }
        int highlight = getResources().getColor(R.color.tool_highlight_color);
        ((ImageView) binding.drawModeButton).setImageResource(eraseMode ? R.drawable.ic_blur_draw : R.drawable.ic_blur_draw_active);
        ((ImageView) binding.drawModeButton).setBackgroundColor(eraseMode ? Color.TRANSPARENT : highlight);
        ((ImageView) binding.eraseModeButton).setImageResource(eraseMode ? R.drawable.ic_blur_erase_active : R.drawable.ic_blur_erase);
        ((ImageView) binding.eraseModeButton).setBackgroundColor(eraseMode ? highlight : Color.TRANSPARENT);
        ((ImageView) binding.panelToggleIcon).setImageResource(eraseMode ? R.drawable.ic_blur_panel : R.drawable.ic_blur_panel_active);
        ((ImageView) binding.secondaryIcon).setImageResource(eraseMode ? R.drawable.ic_blur_erase_active : R.drawable.ic_blur_erase);
    }

    /**
     * Enables and tints each button from its own list, so undo follows paths and redo follows
     * undoPaths.
     */
    private void updateUndoRedo() {
        DrawingView drawingView = (DrawingView) binding.drawingView;
        ((ImageView) binding.undoButton).setEnabled(!drawingView.paths.isEmpty());
        ((ImageView) binding.redoButton).setEnabled(!drawingView.undoPaths.isEmpty());
        ((ImageView) binding.undoButton).setColorFilter(getResources().getColor(drawingView.paths.isEmpty() ? R.color.light_gray : R.color.apptheme_color), PorterDuff.Mode.SRC_IN);
        ((ImageView) binding.redoButton).setColorFilter(getResources().getColor(drawingView.undoPaths.isEmpty() ? R.color.light_gray : R.color.apptheme_color), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        if (id == R.id.blurSizeBar) {
            // Progress 50 gives a brush of 60.
            this.brushSize = progress + 10;
            ((MyLato_RegularTextView) binding.sizeText).setText(String.valueOf(this.brushSize));
        } else if (id == R.id.blurRadiusBar) {
            // A progress of 0 becomes 1, so blurBitmap never returns an unblurred copy from this
            // bar.
            this.blurRadius = Math.max(1, progress);
            ((MyLato_RegularTextView) binding.radiusText).setText(String.valueOf(this.blurRadius));
            if (this.scaledBitmap != null) {
                // Reblurs the whole scaled image on every progress change, including each step of
                // a drag.
                this.blurredBitmap = blurBitmap(this.scaledBitmap, this.blurRadius);
            }
        }
        // Runs for either bar, handing the brush the bitmap for the current mode at the current
        // size.
        if (this.scaledBitmap != null) {
            ((DrawingView) binding.drawingView).setupBitmap(isEraseMode ? this.scaledBitmap : this.blurredBitmap, this.brushSize);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
