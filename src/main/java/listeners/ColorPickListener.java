package listeners;

import androidx.core.graphics.ColorUtils;

import colorpicker.ColorPickerDialog;

import com.garromex.famouseplacesbackgroundedit.Library.ColorSlider;
import com.garromex.famouseplacesbackgroundedit.Library.Places_CustomClrSplashView;
import com.garromex.famouseplacesbackgroundedit.Places_ClrSplash_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_FirstEditing_Screen;

/**
 * The app's colour-pick callback. Mode 18 listens to the editor's ColorSlider and colours the
 * active text sticker; the Colour-splash form answers the colour picker dialog and turns on colour
 * mode with the picked colour.
 */
public final class ColorPickListener implements ColorSlider.OnColorSelectedListener, ColorPickerDialog.OnColorPickListener {
    public final int mode;
    public final Places_ClrSplash_Screen screen;

    /**
     * Slider form: screen stays null, so only onColorChanged may be reached from it.
     */
    public ColorPickListener(int mode) {
        this.mode = mode;
        this.screen = null;
    }

    /**
     * Colour-splash form; mode is 0.
     */
    public ColorPickListener(Places_ClrSplash_Screen screen) {
        this.mode = 0;
        this.screen = screen;
    }

    @Override
    public void onColorChanged(int position, int color) {
        // With no active text sticker the pick is ignored.
        if (Places_FirstEditing_Screen.activeTextView != null) {
            Places_FirstEditing_Screen.activeTextView.setColorText(color);
            Places_FirstEditing_Screen.activeTextView.setColorposition(position);
        }
    }

    /** The picker's OK: paint from the colour original, tinted with the picked colour. */
    @Override
    public void onOk(int color) {
        screen.colorMode = true;
        screen.selectedColor = color;
        Places_CustomClrSplashView view = Places_ClrSplash_Screen.binding.splashView;
        // The repaint source becomes the colour original before the shader is rebuilt.
        view.sourceBitmap = Places_ClrSplash_Screen.originalBitmap;
        // matrixValues is refreshed from imageMatrix ahead of updateShader.
        view.imageMatrix.getValues(view.matrixValues);
        view.updateShader();
        // The picked colour's own alpha is replaced by colorAlpha, which must be 0 to 255 or
        // setAlphaComponent throws.
        view.setOtherColor(ColorUtils.setAlphaComponent(color, screen.colorAlpha));
    }

    /** The picker's cancel leaves the brush as it was. */
    @Override
    public void onCancel() {
    }
}
