/*
 * A view that draws a freehand stroke as the user drags, records the stroke in the shared
 * CropState and shows a circular magnifier of the surrounding container. Touch down resets the
 * paths and the bounding box. Each move adds a smoothed segment to both the on-screen path and a
 * mask path measured from the start point, widens the bounding box and rebuilds the magnifier.
 * Touch up closes the stroke, enables the done button and hides the magnifier. Nothing here sets
 * canvas, maskPath, paths, currentPath or dashPaint, and the touch handler uses them, the
 * container, done button and zoom view without null checks.
 */
package ui.freehand;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garromex.famouseplacesbackgroundedit.Places_FreeHandCut_Screen;

import java.util.ArrayList;

public final class DrawConfig
extends View
implements View.OnTouchListener {
    public static Paint dashPaint;
    public static Path currentPath;
    public float startX;
    public float lastX;
    public float lastY;
    public float prevX;
    public float prevY;
    public float startY;
    /**
     * Holds the latest 200x200 magnifier patch and is cleared on touch up.
     */
    public Bitmap cropBitmap;
    public Canvas canvas;
    public ImageView doneButton;
    public RelativeLayout container;
    /**
     * Traces the same stroke shifted so that its start point sits at the origin.
     */
    public Path maskPath;
    /**
     * List of (Path, Paint) pairs that onDraw paints in order.
     */
    public ArrayList paths;

    @Override
    public final void onDraw(Canvas canvas) {
        // The unchecked casts require each element to be a Pair of a Path and a Paint; any other
        // element throws ClassCastException here.
        for (Pair pair : (ArrayList<Pair>) paths) {
            canvas.drawPath((Path) pair.first, (Paint) pair.second);
        }
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // While auto cut is active the method returns false, so the touch is not consumed and no
        // stroke is drawn.
        if (Places_FreeHandCut_Screen.autoCutActive) return false;
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        // The integer copies truncate toward zero and are used only for the bounding box.
        int touchX = (int) x;
        int touchY = (int) y;
        // Any action but down, up and move is consumed without change.
        switch (motionEvent.getAction()) {
            default: {
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = Math.abs(x - this.prevX);
                float dy = Math.abs(y - this.prevY);
                if (dx >= 0.0f || dy >= 0.0f) {
                    // Each segment curves through the previous point and ends at the midpoint
                    // between it and the new point. For example, previous (10,10) and new (20,30)
                    // give control (10,10) and end (15,20).
                    DrawConfig.currentPath.quadTo(this.prevX, this.prevY, (this.prevX + x) / 2.0f, (this.prevY + y) / 2.0f);
                    // the mask path repeats the stroke relative to its starting point
                    this.maskPath.quadTo(this.prevX - this.startX, this.prevY - this.startY, (x - this.startX + this.prevX - this.startX) / 2.0f, (y - this.startY + this.prevY - this.startY) / 2.0f);
                    this.prevX = x;
                    this.prevY = y;
                    // A new pair is added on every move, so CropState.paths holds the same Path
                    // object many times.
                    CropState.paths.add(new Pair(DrawConfig.currentPath, dashPaint));
                }
                // Widens the bounding box to include the touch. With a box of 40..90 and touchX
                // 30, left becomes 30.
                if (touchX < CropState.left) {
                    CropState.left = touchX;
                }
                if (touchX > CropState.right) {
                    CropState.right = touchX;
                }
                if (touchY < CropState.top) {
                    CropState.top = touchY;
                }
                if (touchY > CropState.bottom) {
                    CropState.bottom = touchY;
                }
                this.invalidate();
                // magnifier: a 200x200 patch of the container near the touch point, drawn as a circle
                float clampedX = x + 100.0f > (float) this.container.getWidth() ? (float) (this.container.getWidth() + -100) : x;
                float clampedY = y + 100.0f > (float) this.container.getHeight() ? (float) (this.container.getHeight() + -100) : y;
                int cropX = (int)(clampedX - 100.0f);
                int cropY = (int)(clampedY - 100.0f);
                cropX = cropX < 0 ? 0 : cropX;
                cropY = cropY < 0 ? 0 : cropY;
                // The whole container, including this view's stroke, is rendered into a new bitmap
                // on every move.
                Bitmap snapshot = Bitmap.createBitmap(this.container.getWidth(), this.container.getHeight(), Bitmap.Config.ARGB_8888);
                this.container.draw(new Canvas(snapshot));
                this.cropBitmap = snapshot;
                this.cropBitmap = Bitmap.createBitmap(snapshot, cropX, cropY, 200, 200);
                Bitmap circleBitmap = Bitmap.createBitmap(this.cropBitmap.getWidth(), this.cropBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                BitmapShader shader = new BitmapShader(this.cropBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                Paint paint = new Paint();
                paint.setShader(shader);
                paint.setAntiAlias(true);
                // The circle has a radius of 100 and its centre at (100,100), so the patch's
                // corners are left transparent.
                new Canvas(circleBitmap).drawCircle(this.cropBitmap.getWidth() / 2, this.cropBitmap.getHeight() / 2, this.cropBitmap.getWidth() / 2, paint);
                this.zoomView.setImageBitmap(circleBitmap);
                return true;
            }
            case MotionEvent.ACTION_UP: {
                // Assigns the same list object rather than a copy, so the clear on the next touch
                // down empties savedStrokes too.
                CropState.savedStrokes = CropState.paths;
                // lastX and lastY are set only on touch down, so this line closes the stroke back
                // to its start point.
                DrawConfig.currentPath.lineTo(this.lastX, this.lastY);
                this.canvas.drawPath(currentPath, dashPaint);
                // currentPath is swapped before being added, so paths gets the fresh empty path.
                // The finished path stays in CropState.paths and on canvas.
                DrawConfig.currentPath = new Path();
                // currentPath is swapped before being added, so paths gets the fresh empty path;
                // the finished path remains in CropState.paths and has already been drawn into
                // canvas.
                this.paths.add(new Pair(currentPath, dashPaint));
                this.invalidate();
                this.doneButton.setEnabled(true);
                this.cropBitmap = null;
                this.zoomView.setVisibility(View.GONE);
                return true;
            }
            case MotionEvent.ACTION_DOWN: 
        }
        // On touch down, both lists end up holding a single pair for currentPath, and any
        // exception while filling them is swallowed.
        CropState.paths.clear();
        try {
            this.paths.removeAll(this.paths);
            this.paths.add(new Pair(DrawConfig.currentPath, dashPaint));
            CropState.paths.add(new Pair(DrawConfig.currentPath, dashPaint));
        }
        catch (Exception exception) {}
        // The pairs just added hold this same Path object, so the reset and moveTo below are what
        // they will draw.
        DrawConfig.currentPath.reset();
        this.maskPath.reset();
        DrawConfig.currentPath.moveTo(x, y);
        // The mask path starts at the origin to match its start-relative offsets.
        this.maskPath.moveTo(0.0f, 0.0f);
        this.startX = x;
        this.startY = y;
        this.prevX = x;
        this.prevY = y;
        this.lastX = x;
        this.lastY = y;
        // The bounding box collapses to the touch-down point, and each move then widens it.
        CropState.left = touchX;
        CropState.right = touchX;
        CropState.top = touchY;
        CropState.bottom = touchY;
        this.zoomView.setVisibility(View.VISIBLE);
        this.invalidate();
        return true;
    }

    public void setDoneButton(ImageView imageView) {
        this.doneButton = imageView;
    }

    public void setContainer(RelativeLayout relativeLayout) {
        this.container = relativeLayout;
    }

    public ImageView zoomView;

    public void setZoom(ImageView imageView) {
        this.zoomView = imageView;
    }

    public DrawConfig(Context context) {
        super(context);
    }
}
