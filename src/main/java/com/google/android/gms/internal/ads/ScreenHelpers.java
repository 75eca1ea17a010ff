package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import gesture.StickerTouchListener;

/**
 * Small helpers the minifier outlined from the app's screens into one class; the package is only
 * where it moved them.
 */
public final class ScreenHelpers {

    /** Lets the user drag, pinch and rotate the view. */
    public static void attachStickerTouch(View view) {
        // Replaces any touch listener the view already had. Each call makes a new listener.
        view.setOnTouchListener(new StickerTouchListener());
    }

    /** Shows the bar's progress followed by suffix, for example "70%". */
    public static void showProgress(SeekBar seekBar, int progress, StringBuilder sb, String suffix, TextView label) {
        // sb is appended to and never cleared, so it must hold only the wanted prefix. An empty sb
        // with 70 and "%" gives "70%". seekBar is not read.
        sb.append(progress);
        sb.append(suffix);
        label.setText(sb.toString());
    }

    /** sb + value + suffix, for example "(" + 4 + ")". */
    public static String appendValue(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /** prefix + value. */
    public static String concat(String prefix, Object value) {
        // A null value gives prefix followed by "null".
        return prefix + value;
    }
}
