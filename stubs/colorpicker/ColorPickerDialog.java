// Stand-in for the colour picker dialog library (AmbilWarna-style ColorPickerDialog), which is not
// served here: a small working dialog with hue, saturation and brightness bars over a preview
// swatch; OK hands the picked colour to the listener, Cancel tells it nothing was picked.
package colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPickerDialog {
    /** Told the outcome of the dialog. */
    public interface OnColorPickListener {
        void onOk(int color);

        void onCancel();
    }

    public final AlertDialog dialog;
    public final View preview;
    public final SeekBar hueBar;
    public final SeekBar saturationBar;
    public final SeekBar valueBar;
    private final float[] hsv = new float[3];

    public ColorPickerDialog(Context context, int color, final OnColorPickListener listener) {
        Color.colorToHSV(color, hsv);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        preview = new View(context);
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pad * 3));
        hueBar = addBar(context, layout, 360, Math.round(hsv[0]));
        saturationBar = addBar(context, layout, 100, Math.round(hsv[1] * 100));
        valueBar = addBar(context, layout, 100, Math.round(hsv[2] * 100));
        updatePreview();
        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onOk(getColor());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        listener.onCancel();
                    }
                })
                .create();
    }

    private SeekBar addBar(Context context, LinearLayout layout, int max, int progress) {
        SeekBar bar = new SeekBar(context);
        bar.setMax(max);
        bar.setProgress(progress);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                updatePreview();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        layout.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return bar;
    }

    /** The colour the bars show now. */
    public int getColor() {
        if (hueBar == null || saturationBar == null || valueBar == null) {
            return Color.HSVToColor(hsv);
        }
        // OK rebuilds the colour from whole-degree hue and hundredth saturation and brightness, so
        // with untouched bars a hue of 200.4 comes back as 200 and the colour can be slightly off
        // the one passed in, where the library picker returns the HSV floats it stored.
        return Color.HSVToColor(new float[] {hueBar.getProgress(), saturationBar.getProgress() / 100f,
                valueBar.getProgress() / 100f});
    }

    private void updatePreview() {
        if (preview != null) {
            preview.setBackgroundColor(getColor());
        }
    }
}
