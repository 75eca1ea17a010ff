package com.garromex.famouseplacesbackgroundedit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.editor.ui.ConfirmDialogClickListener;
import app.editor.ui.EraseView;
import app.ui.EraseImgBinding;
import callbacks.ActivityHolder;
import history.HistoryEntry;

import java.util.ArrayList;

/**
 * The erase screen: the cut-out is shown in an EraseView (eraseTool), where the user erases,
 * restores (brush), auto-erases, fills and zooms, with undo and redo over step PNGs in files/step.
 * The opener leaves its bitmap in its own static field (FirstEditing's currentBitmap, EchoImg's
 * sourceBitmap, FreeHandCut's sourceBitmap); onCreate takes it as sourceBitmap, fitted to the
 * image area once it is laid out. Done puts the erased image in cachedBitmap and returns
 * RESULT_OK; on the first pass from the cut-out it also opens Places_FirstEditing_Screen, which
 * reads cachedBitmap.
 */
public class Places_EraseImg_Screen extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Replaced in addEraseTool by its copy fitted to the image area; done() crops eraseBitmap to
     * that fitted size.
     */
    public static Bitmap sourceBitmap;
    public static Bitmap cachedBitmap;
    public EraseImgBinding binding;
    // The bitmap EraseView draws into; it is the size of imageContainer.
    public Bitmap eraseBitmap;
    public EraseView eraseTool;
    public final ArrayList<HistoryEntry> undoHistory = new ArrayList<>();
    public final ArrayList<HistoryEntry> redoHistory = new ArrayList<>();
    public final ActivityHolder backCallback = new ActivityHolder(this, 7);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erase_img);
        binding = new EraseImgBinding(
                findViewById(R.id.eraseBackButton),
                findViewById(R.id.eraseUndoButton),
                findViewById(R.id.eraseRedoButton),
                findViewById(R.id.eraseResetButton),
                findViewById(R.id.eraseDoneButton),
                findViewById(R.id.eraseImageContainer),
                findViewById(R.id.eraseFirstPanel),
                findViewById(R.id.eraseBrushSizeBar),
                findViewById(R.id.eraseSecondPanel),
                findViewById(R.id.eraseAutoRadiusBar),
                findViewById(R.id.eraseThirdPanel),
                findViewById(R.id.eraseOffsetBar),
                findViewById(R.id.eraseFirstPanelButton),
                findViewById(R.id.eraseSecondPanelButton),
                findViewById(R.id.eraseThirdPanelButton),
                findViewById(R.id.eraseModeButton),
                findViewById(R.id.erasePanelCloseButton),
                findViewById(R.id.eraseToolErase),
                findViewById(R.id.eraseToolRestore),
                findViewById(R.id.eraseToolAuto),
                findViewById(R.id.eraseToolFill),
                findViewById(R.id.eraseToolZoom));

        // FirstEditing's Erase button sets returningFromEditor (and clears keepEditing); EchoImg
        // sets awaitingEraseResult; every other opener is the cut screen.
        if (Places_FirstEditing_Screen.returningFromEditor && !Places_FirstEditing_Screen.keepEditing) {
            // The checks run in this order, so FirstEditing's flags win over EchoImg's.
            sourceBitmap = Places_FirstEditing_Screen.currentBitmap;
        } else if (Places_EchoImg_Screen.awaitingEraseResult) {
            sourceBitmap = Places_EchoImg_Screen.sourceBitmap;
        } else {
            sourceBitmap = Places_FreeHandCut_Screen.sourceBitmap;
        }

        // All fifteen buttons share onClick; the five tool buttons have no branch of their own and
        // reach selectTool through the final else.
        ImageView[] buttons = {binding.backButton, binding.undoButton, binding.redoButton, binding.resetButton, binding.doneButton,
                binding.firstPanelButton, binding.secondPanelButton, binding.thirdPanelButton, binding.modeButton, binding.panelCloseButton,
                binding.eraseButton, binding.brushButton, binding.autoEraseButton, binding.fillButton, binding.zoomButton};
        for (ImageView button : buttons) {
            button.setOnClickListener(this);
        }
        binding.brushSizeBar.setOnSeekBarChangeListener(this);
        binding.autoRadiusBar.setOnSeekBarChangeListener(this);
        binding.offsetBar.setOnSeekBarChangeListener(this);

        // Erase is the tool at start; EraseView's own paint is the erase paint.
        binding.eraseButton.setActivated(true);
        binding.eraseButton.setBackgroundColor(getResources().getColor(R.color.tool_highlight_color));
        // Both histories are empty here, so undo and redo start disabled and grey.
        updateUndoRedo();

        // The EraseView is made once the container has its size: its bitmap is container-sized.
        binding.imageContainer.post(this::addEraseTool);
        getOnBackPressedDispatcher().addCallback(this.backCallback);
    }

    // Fits sourceBitmap into the image area and puts the EraseView over the whole area.
    public final void addEraseTool() {
        FrameLayout container = binding.imageContainer;
        // A 1080x1400 area and a 2000x1500 image give scale min(0.54, 0.933) = 0.54, a 1080x810
        // copy. A smaller image is scaled up.
        float scale = Math.min((float) container.getWidth() / sourceBitmap.getWidth(), (float) container.getHeight() / sourceBitmap.getHeight());
        // Each side is at least 1 px, since createScaledBitmap rejects a zero size.
        sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, Math.max(1, Math.round(sourceBitmap.getWidth() * scale)), Math.max(1, Math.round(sourceBitmap.getHeight() * scale)), true);
        eraseTool = new EraseView(this, this, this, sourceBitmap);
        container.addView(eraseTool, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Bar changes before this point were skipped, so the sizes are applied now.
        applySizes();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.eraseBackButton) {
            getOnBackPressedDispatcher().onBackPressed();
        } else if (id == R.id.eraseDoneButton) {
            done();
        } else if (id == R.id.eraseResetButton) {
            showResetDialog();
        } else if (id == R.id.eraseUndoButton) {
            if (!undoHistory.isEmpty()) {
                // The top entry moves between stacks before reloadFromHistory, so the view reloads
                // from the updated lists.
                redoHistory.add(undoHistory.remove(undoHistory.size() - 1));
                eraseTool.reloadFromHistory();
                updateUndoRedo();
            }
        } else if (id == R.id.eraseRedoButton) {
            if (!redoHistory.isEmpty()) {
                undoHistory.add(redoHistory.remove(redoHistory.size() - 1));
                eraseTool.reloadFromHistory();
                updateUndoRedo();
            }
        } else if (id == R.id.eraseFirstPanelButton) {
            togglePanel(binding.firstPanelButton, binding.firstPanel, R.drawable.ic_erase_active);
        } else if (id == R.id.eraseSecondPanelButton) {
            togglePanel(binding.secondPanelButton, binding.secondPanel, R.drawable.ic_erase_second_panel_active);
        } else if (id == R.id.eraseThirdPanelButton) {
            togglePanel(binding.thirdPanelButton, binding.thirdPanel, R.drawable.ic_erase_third_panel_active);
        } else if (id == R.id.erasePanelCloseButton) {
            closePanels();
        } else if (id == R.id.eraseModeButton) {
            // Offset mode: the tools act offsetBar pixels above the finger, so it does not hide them.
            binding.modeButton.setActivated(!binding.modeButton.isActivated());
            binding.modeButton.setImageResource(binding.modeButton.isActivated() ? R.drawable.ic_erase_mode_active : R.drawable.ic_erase_mode);
            applySizes();
        } else {
            selectTool((ImageView) view);
        }
    }

    // Activates one of the five tools and sets the EraseView up for it.
    public final void selectTool(ImageView tool) {
        ImageView[] tools = {binding.eraseButton, binding.brushButton, binding.autoEraseButton, binding.fillButton, binding.zoomButton};
        for (ImageView button : tools) {
            // Exactly one of the five is activated and highlighted.
            button.setActivated(button == tool);
            button.setBackgroundColor(button == tool ? getResources().getColor(R.color.tool_highlight_color) : Color.TRANSPARENT);
        }
        EraseView view = eraseTool;
        // applySizes sets the paint's stroke width, so it runs before the paint is set up for the
        // tool.
        applySizes();
        // Strokes are drawn into the bitmap through the inverse of the current zoom.
        view.imageMatrix.invert(view.inverseMatrix);
        Paint paint = view.erasePaint;
        if (tool == binding.brushButton) {
            // Restore paints the original image back: its pixels reach the bitmap at their own
            // place, since the shader's matrix undoes the canvas's inverse matrix.
            view.shader = new BitmapShader(view.baseBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            view.shader.setLocalMatrix(view.imageMatrix);
            paint.setShader(view.shader);
            // No xfermode: the shader's pixels are drawn over the bitmap normally.
            paint.setXfermode(null);
        } else {
            // Every other tool, zoom included, gets the clearing paint: CLEAR makes painted pixels
            // fully transparent.
            paint.setShader(null);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        view.invalidate();
    }

    // Brush and auto-erase sizes and the tool offset, from the panels' bars and the mode button.
    public final void applySizes() {
        EraseView view = eraseTool;
        // Bar value 0 becomes 1; the stroke width is the diameter, so progress 20 paints 40 px
        // wide.
        view.brushRadius = Math.max(1, binding.brushSizeBar.getProgress());
        view.erasePaint.setStrokeWidth(view.brushRadius * 2.0F);
        view.circleRadius = Math.max(1, binding.autoRadiusBar.getProgress());
        // With offset mode off, the tools act right under the finger whatever offsetBar shows.
        int offset = binding.modeButton.isActivated() ? binding.offsetBar.getProgress() : 0;
        view.fingerOffset = offset;
        view.autoEraseOffset = offset;
        view.fillOffset = offset;
        view.invalidate();
    }

    public final void togglePanel(ImageView button, LinearLayout panel, int activeIcon) {
        // Read before closePanels hides every panel: pressing the button of the open panel closes
        // it, any other opens its own.
        boolean open = panel.getVisibility() != View.VISIBLE;
        closePanels();
        if (open) {
            panel.setVisibility(View.VISIBLE);
            button.setActivated(true);
            button.setImageResource(activeIcon);
            binding.panelCloseButton.setVisibility(View.VISIBLE);
        }
    }

    public final void closePanels() {
        binding.firstPanel.setVisibility(View.GONE);
        binding.firstPanelButton.setActivated(false);
        binding.firstPanelButton.setImageResource(R.drawable.ic_erase);
        binding.secondPanel.setVisibility(View.GONE);
        binding.secondPanelButton.setActivated(false);
        binding.secondPanelButton.setImageResource(R.drawable.ic_erase_second_panel);
        binding.thirdPanel.setVisibility(View.GONE);
        binding.thirdPanelButton.setActivated(false);
        binding.thirdPanelButton.setImageResource(R.drawable.ic_erase_third_panel);
        binding.panelCloseButton.setVisibility(View.GONE);
    }

    public final void updateUndoRedo() {
        binding.undoButton.setEnabled(!undoHistory.isEmpty());
        binding.redoButton.setEnabled(!redoHistory.isEmpty());
        binding.undoButton.setColorFilter(getResources().getColor(!undoHistory.isEmpty() ? R.color.apptheme_color : R.color.light_gray), PorterDuff.Mode.SRC_IN);
        binding.redoButton.setColorFilter(getResources().getColor(!redoHistory.isEmpty() ? R.color.apptheme_color : R.color.light_gray), PorterDuff.Mode.SRC_IN);
    }

    // Yes runs ConfirmDialogClickListener case 3: clears the history and shows sourceBitmap again.
    public final void showResetDialog() {
        new AlertDialog.Builder(this, R.style.customDialog)
                .setMessage("Do you want to reset image?")
                .setPositiveButton("Yes", new ConfirmDialogClickListener(3, this))
                .setNegativeButton("No", null)
                .show();
    }

    // The erased image is the part of eraseBitmap where sourceBitmap was placed (centred).
    public final void done() {
        // With a 1080x1400 eraseBitmap and a 1080x810 sourceBitmap, left is 0 and top 295; an odd
        // difference rounds down.
        int left = (eraseBitmap.getWidth() - sourceBitmap.getWidth()) / 2;
        int top = (eraseBitmap.getHeight() - sourceBitmap.getHeight()) / 2;
        // The result has the fitted size, not the size of the bitmap the opener left.
        cachedBitmap = Bitmap.createBitmap(eraseBitmap, left, top, sourceBitmap.getWidth(), sourceBitmap.getHeight());
        // First pass (a photo picked on the background screen, cut, and now erased) or the editor's
        // Options photo (keepEditing), which reaches the editor even after a save cleared enabled.
        if (Places_FirstEditing_Screen.keepEditing || (Places_Background_Screen.enabled && !Places_FirstEditing_Screen.returningFromEditor)) {
            startActivity(new Intent(this, Places_FirstEditing_Screen.class));
        }
        // RESULT_OK is set on every Done, also when the editor is opened, and this screen always
        // finishes.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A restored instance state sets the bars before the EraseView exists.
        if (eraseTool != null) {
            applySizes();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
