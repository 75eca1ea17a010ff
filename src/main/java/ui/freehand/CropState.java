package ui.freehand;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Static state shared across the freehand cut code. minX to maxY hold the last stroke's bounding
 * box.
 */
public abstract class CropState {
    public static final ArrayList strokes;
    public static ArrayList savedStrokes;
    public static Bitmap croppedBitmap;
    public static Bitmap overlay;
    public static int minX;
    public static int maxX;
    public static int minY;
    public static int maxY;

    static {
        strokes = new ArrayList();
        savedStrokes = new ArrayList();
    }
}
