/*
 * Paints finger strokes over a layer bitmap while Places_Blur_Screen.toolSelected is true. Each
 * finished stroke is kept as a Path with its Paint in the parallel paths and paints lists. onDraw
 * draws the bitmap, then those strokes in order, then the stroke in progress and a red circle
 * cursor. setupBitmap swaps in a brush whose BitmapShader makes strokes show another bitmap's
 * pixels, and getBitmap burns the stored strokes into the bitmap through bitmapCanvas. The view
 * reads and writes static state on Places_Blur_Screen and recolors its undo, redo and tool
 * buttons.
 */
package com.garromex.famouseplacesbackgroundedit.Library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.garromex.famouseplacesbackgroundedit.Places_Blur_Screen;
import com.garromex.famouseplacesbackgroundedit.R;

import java.util.ArrayList;

public class DrawingView extends View {

    public static final int DEFAULT_MODE = 0;

    //drawing path
    public Path currentPath;

    //defines what to draw
    public Paint brushPaint;
    /**
     * paths and paints are parallel: the stroke at index i is drawn with the paint at index i, so
     * they must grow and shrink together, or drawPaths will pair the wrong paint or run past the
     * end of paints.
     */
    public final ArrayList<Path> paths = new ArrayList<>();
    public final ArrayList<Paint> paints = new ArrayList<>();
    public final ArrayList<Path> undoPaths = new ArrayList<Path>();
    public final ArrayList<Path> redoPaths = new ArrayList<Path>();
    public final ArrayList<Paint> undoPaints = new ArrayList<>();
    public final ArrayList<Paint> redoPaints = new ArrayList<>();
    public int paintColor = 0xFF660000;
    public final int strokeWidth = 10;
    public boolean toastShown = false;
    //drawing
    public Bitmap bitmap;
    public Canvas bitmapCanvas;
    // The unscaled image the layer is rebuilt from by resetLayer, and its size.
    public Bitmap baseBitmap;
    public int bitmapWidth, bitmapHeight;
    public int brushSize = 60;

    //view dimensions
    public int viewWidth, viewHeight;
    public Paint cursorPaint;
    public Path cursorPath;
    public Paint bitmapPaint;

    //setup the drawing view
    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * Draws the cursor circle too, so when called from getBitmap while a finger is down, the
     * circle is written into the bitmap.
     */
    public final void drawPaths(Canvas canvas) {
        int index = 0;
        for (Path path : paths) {
            canvas.drawPath(path, paints.get(index));
            index++;
        }
        canvas.drawPath(cursorPath, cursorPaint);
    }

    /**
     * The brush gets a shader over shaderBitmap, so the strokes show shaderBitmap's pixels at the
     * same coordinates. Stroke width is set to radius.
     */
    public final void setupBitmap(Bitmap shaderBitmap, int radius) {
        brushSize = radius;
        //get drawing area setup for interaction
        currentPath = new Path();
        // A new Paint each call, because paints holds references, so strokes already committed
        // keep their old shader and width. Any stroke in progress is dropped by the new
        // currentPath.
        brushPaint = new Paint();
        brushPaint.setAntiAlias(true);
        brushPaint.setStrokeWidth(brushSize);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        bitmapPaint = new Paint();
        brushPaint.setColor(Color.BLACK);
        // CLAMP repeats the edge pixels wherever a stroke goes outside shaderBitmap.
        BitmapShader shader = new BitmapShader(shaderBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        brushPaint.setColor(Color.WHITE);
        brushPaint.setShader(shader);
        ((ImageView) Places_Blur_Screen.binding.undoButton).setEnabled(!paths.isEmpty());
        ((ImageView) Places_Blur_Screen.binding.redoButton).setEnabled(!undoPaths.isEmpty());
        ((ImageView) Places_Blur_Screen.binding.undoButton).setColorFilter(getResources().getColor(paths.isEmpty() ? R.color.light_gray : R.color.apptheme_color), PorterDuff.Mode.SRC_IN);
        ((ImageView) Places_Blur_Screen.binding.redoButton).setColorFilter(getResources().getColor(undoPaths.isEmpty() ? R.color.light_gray : R.color.apptheme_color), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Runs from the constructor, so brushPaint, cursorPaint and the paths are non-null before any
     * touch or draw.
     */
    public final void initPaints() {
        // Setup
        currentPath = new Path();
        new Paint();

        // Setup drawing brush
        brushPaint = new Paint();
        brushPaint.setColor(paintColor);
        brushPaint.setAntiAlias(true);
        brushPaint.setStrokeWidth(strokeWidth);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        // Setup final bitmap
        this.bitmapPaint = new Paint();

        cursorPaint = new Paint();
        cursorPath = new Path();
        cursorPaint.setAntiAlias(true);
        cursorPaint.setColor(Color.BLUE);
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setColor(Color.RED);
        cursorPaint.setStrokeWidth(5f);
    }

    //draw view
    @Override
    public final void onDraw(Canvas canvas) {
        // bitmap must be non-null before the first draw, and onSizeChanged also needs it because
        // it scales the existing bitmap.
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        drawPaths(canvas);
        canvas.drawPath(currentPath, brushPaint);
        canvas.drawPath(cursorPath, cursorPaint);
    }

    /**
     * The stroke lists are not cleared, so each call draws every stored stroke into the bitmap
     * again, and onDraw still draws them on top.
     */
    public Bitmap getBitmap() {
        drawPaths(bitmapCanvas);
        return bitmap;
    }

    /**
     * Drops every stroke and rebuilds the layer bitmap from baseBitmap at the view size.
     */
    public final void resetLayer() {
        paths.clear();
        paints.clear();
        // The +1 keeps both sizes at least 1 when viewWidth or viewHeight is 0; a 1080 x 1500 view
        // gives a 1081 x 1501 layer. Only paths and paints are cleared, and the undo and redo
        // lists keep their contents.
        bitmap = Bitmap.createScaledBitmap(baseBitmap, viewWidth + 1, viewHeight + 1, true);
        bitmapCanvas = new Canvas(bitmap);
        invalidate();
    }

    //size assigned to view
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {

        // Rescales the current bitmap, with any strokes already burned in, using the viewWidth and
        // viewHeight fields rather than w and h, so those fields must hold the wanted size first.
        super.onSizeChanged(w, h, oldw, oldh);

        //draw view
        bitmap = Bitmap.createScaledBitmap(bitmap, viewWidth + 1, viewHeight + 1, true);
        bitmapCanvas = new Canvas(bitmap);
    }

    //respond to touch interaction
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Touches only draw when the screen has a tool selected. Touching marks the tool active,
        // so the tool button always takes the theme color here.
        if (Places_Blur_Screen.toolSelected) {
            toastShown = false;
            Places_Blur_Screen.toolActive = true;

            ((ImageView) Places_Blur_Screen.binding.toolButton).setColorFilter(getResources().getColor(Places_Blur_Screen.toolActive ? R.color.apptheme_color : R.color.light_gray), PorterDuff.Mode.SRC_IN);

            float touchX = event.getX();
            float touchY = event.getY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    currentPath.moveTo(touchX, touchY);
                    cursorPath.reset();
                    // The cursor radius is brushSize / 2, so with brushSize 60 the circle is 60 px
                    // across, the same as the stroke width.
                    cursorPath.addCircle(touchX, touchY, (float) brushSize / 2, Path.Direction.CW);
                    break;
                case MotionEvent.ACTION_MOVE:
                    currentPath.lineTo(touchX, touchY);
                    cursorPath.reset();
                    cursorPath.addCircle(touchX, touchY, (float) brushSize / 2, Path.Direction.CW);
                    break;
                case MotionEvent.ACTION_UP:
                    currentPath.lineTo(touchX, touchY);
                    // Commit the stroke with a reference to the current brush, then start a fresh
                    // Path so later moves don't extend the stored one.
                    paths.add(currentPath);
                    paints.add(brushPaint);
                    currentPath = new Path();
                    cursorPath.reset();
                    ((ImageView) Places_Blur_Screen.binding.undoButton).setEnabled(!paths.isEmpty());
                    ((ImageView) Places_Blur_Screen.binding.redoButton).setEnabled(!undoPaths.isEmpty());
                    ((ImageView) Places_Blur_Screen.binding.undoButton).setColorFilter(getResources().getColor(paths.isEmpty() ? R.color.light_gray : R.color.apptheme_color), PorterDuff.Mode.SRC_IN);
                    ((ImageView) Places_Blur_Screen.binding.redoButton).setColorFilter(getResources().getColor(undoPaths.isEmpty() ? R.color.light_gray : R.color.apptheme_color), PorterDuff.Mode.SRC_IN);
                    break;
                default:
                    return false;
            }

            //redraw
            invalidate();
            // Returning true on ACTION_DOWN keeps the MOVE and UP events of the gesture coming to
            // this view.
            return true;
        } else {
            // toastShown limits the hint to once, until a touch with a tool selected clears it.
            if (!toastShown) {
                toastShown = true;
                Toast.makeText(getContext(), "Select Tools from bottom", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    }

    public void setPaintStrokeWidth(int newSize) {
    }

    @Override
    public void setBackgroundColor(int color) {
        this.invalidate();
    }

    /**
     * Mutates the current brushPaint, which committed strokes may share by reference, so their
     * color changes too.
     */
    public void setPaintColor(int newColor) {
        paintColor = newColor;
        brushPaint.setColor(paintColor);
    }

}
