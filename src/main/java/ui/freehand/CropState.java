package ui.freehand;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Static state shared across the freehand cut code. left, top, right and bottom hold the last
 * stroke's bounding box.
 */
public abstract class CropState {
    public static final ArrayList paths;
    public static ArrayList savedStrokes;
    public static Bitmap croppedBitmap;
    public static Bitmap overlay;
    public static int left;
    public static int right;
    public static int top;
    public static int bottom;
    public static Bitmap originalBitmap;
    public static String assetsInputPath;

    static {
        paths = new ArrayList();
        savedStrokes = new ArrayList();
    }
}
