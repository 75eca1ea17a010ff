/*
 * Shows a copy of Places_ClrSplash_Screen.grayBitmap through an image matrix. While isDrawing is
 * true, it draws maskPath with maskPaint, whose BitmapShader samples a copy of the original image,
 * so brushed areas show the original's pixels, and it outlines brushPath in red on top. onMeasure
 * records the view size and refits the image on each pass. updateStrokeWidth converts brushSize to
 * screen pixels and stores the factor in the static scale, which Places_PaintBrushView reads.
 * initPaints must run before the view is sized, because onSizeChanged uses maskPaint.
 */
package com.garromex.famouseplacesbackgroundedit.Library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.garromex.famouseplacesbackgroundedit.Places_ClrSplash_Screen;

import app.editor.ui.TextTouchHandler;

@SuppressLint("AppCompatCustomView")
public class Places_CustomClrSplashView extends ImageView {
    /**
     * Screen pixels per original-image pixel, set by updateStrokeWidth; being static, one value is
     * shared by every instance.
     */
    public static float scale;
    public boolean isDrawing = false;
    public boolean toastShown = false;

    public int viewWidth;
    public int viewHeight;
    public Bitmap displayBitmap;
    public Bitmap sourceBitmap;

    public Path brushPath;
    public Path maskPath;
    public Path bitmapPath;
    public Paint maskPaint;
    public Canvas maskCanvas;
    public Paint fillPaint;
    public Bitmap scratchBitmap;
    public float brushSize = 70f;
    public float zoomScale = 1f;
    public final PointF lastPoint = new PointF();

    public float scaledWidth;
    public float scaledHeight;

    public float bitmapX;
    public float bitmapY;

    public final Matrix imageMatrix;
    public final float[] matrixValues;

    public PointF touchPoint = new PointF();
    public Paint overlayPaint;

    public final PointF downPoint = new PointF();
    public Paint highlightPaint;
    public int pointerCount = -1;
    public int lastPointerCount = -1;

    /**
     * Returns the shift that brings t back into range, not the clamped offset. For an image 1500
     * wide in a view 1080 wide the range is -420 to 0, so t = 100 gives -100 and t = -500 gives
     * 80. An image 800 wide allows 0 to 280, so t = 300 gives -20.
     */
    public static float clampOffset(float t, float viewSize, float imageSize) {
        float minT, maxT;
        if (imageSize <= viewSize) {
            // Keep the image inside the view if it's smaller than the view
            minT = 0;
            maxT = viewSize - imageSize;
        } else {
            // Allow scrolling within bounds if the image is larger
            minT = viewSize - imageSize;
            maxT = 0;
        }

        if (t < minT) {
            return minT - t;
        } else if (t > maxT) {
            return maxT - t;
        } else {
            return 0;
        }
    }

    public Places_CustomClrSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);

        imageMatrix = new Matrix();
        matrixValues = new float[9];
        setImageMatrix(imageMatrix);
        setScaleType(ScaleType.MATRIX);
        super.setOnTouchListener(new TextTouchHandler(this, context));
        setDrawingCacheEnabled(true);
    }

    public final void updateShader() {
        Shader shader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        maskPaint.setShader(shader);
        updateStrokeWidth();
    }

    /**
     * Replaces the whole matrix with a fit-and-centre scale, dropping any earlier pan. A 2000 x
     * 1000 image in a 1080 x 1920 view gives scale min(0.54, 1.92) = 0.54, an image of 1080 x 540,
     * dx 0 and dy 690, so scaledWidth is 1080 and scaledHeight is 540.
     */
    public final void fitImageToView() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() == 0 || d.getIntrinsicHeight() == 0)
            return;

        int intrinsicWidth = d.getIntrinsicWidth();
        int intrinsicHeight = d.getIntrinsicHeight();

        float scaleX = (float) viewWidth / intrinsicWidth;
        float scaleY = (float) viewHeight / intrinsicHeight;
        float scale = Math.min(scaleX, scaleY); // Fit within view

        imageMatrix.setScale(scale, scale);
        float dy = (viewHeight - (intrinsicHeight * scale)) / 2f;
        float dx = (viewWidth - (intrinsicWidth * scale)) / 2f;
        imageMatrix.postTranslate(dx, dy);

        scaledWidth = viewWidth - dx * 2;
        scaledHeight = viewHeight - dy * 2;

        setImageMatrix(imageMatrix);
        imageMatrix.getValues(matrixValues);

        imageMatrix.getValues(matrixValues);
        float translateX = matrixValues[Matrix.MTRANS_X];
        float translateY = matrixValues[Matrix.MTRANS_Y];


        // clamp translation (restrict over-panning)
        float adjustedX = clampOffset(translateX, viewWidth, scaledWidth * zoomScale);
        float adjustedY = clampOffset(translateY, viewHeight, scaledHeight * zoomScale);

        // Clamping uses the zoomed size; at zoomScale 1 a centred image is already in range, so
        // both shifts are 0.
        if (adjustedX != 0 || adjustedY != 0) {
            imageMatrix.postTranslate(adjustedX, adjustedY);
        }
        imageMatrix.getValues(matrixValues);
        updateStrokeWidth();
    }

    public final void initPaints() {
        // Both are mutable ARGB_8888 copies, so strokes leave the screen's static bitmaps
        // untouched; displayBitmap is what the view shows and what maskCanvas draws onto.
        sourceBitmap = Places_ClrSplash_Screen.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        displayBitmap = Bitmap.createBitmap(Places_ClrSplash_Screen.grayBitmap).copy(Bitmap.Config.ARGB_8888, true);
        setImageBitmap(displayBitmap);

        maskCanvas = new Canvas(displayBitmap);
        brushPath = new Path();
        bitmapPath = new Path();
        maskPath = new Path();

        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlayPaint.setColor(Color.RED);
        overlayPaint.setStyle(Paint.Style.STROKE);
        overlayPaint.setStrokeWidth(5f);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        maskPaint.setStyle(Paint.Style.STROKE);
        maskPaint.setStrokeWidth(brushSize);
        maskPaint.setStrokeCap(Paint.Cap.ROUND);
        maskPaint.setStrokeJoin(Paint.Join.ROUND);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
        Paint srcInPaint = new Paint();
        srcInPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        scratchBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas scratchCanvas = new Canvas(scratchBitmap);
        Rect dstRect = new Rect(0, 0, 100, 100);

        // Copied before maskPaint gets its shader, so it shares maskPaint's stroke style and width
        // but samples grayBitmap.
        highlightPaint = new Paint(maskPaint);
        highlightPaint.setColor(Color.RED);
        highlightPaint.setShader(new BitmapShader(Places_ClrSplash_Screen.grayBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        Shader shader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        maskPaint.setShader(shader);
        Paint glowPaint = new Paint(maskPaint);
    }

    /**
     * Converts brushSize from original-image pixels to screen pixels. Width 2000 with scaledWidth
     * 1080 at zoom 1 gives scale 0.54 and a stroke of 37.8. originalBitmap must be non-null.
     */
    public final void updateStrokeWidth() {
        // The longer side of the original picks the factor. Portrait case: a 1000 x 2000 original
        // with scaledHeight 960 at zoom 2 gives scale 0.96, so brushSize 70 strokes 67.2 px.
        if (Places_ClrSplash_Screen.originalBitmap.getWidth() > Places_ClrSplash_Screen.originalBitmap.getHeight()) {
            scale = scaledWidth / Places_ClrSplash_Screen.originalBitmap.getWidth() * zoomScale;
        } else {
            scale = scaledHeight / Places_ClrSplash_Screen.originalBitmap.getHeight() * zoomScale;
        }
        float strokeWidth = brushSize * scale;
        maskPaint.setStrokeWidth(strokeWidth);
        maskPaint.setMaskFilter(null); // Remove blur, no bleeding
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        int transX = (int) values[Matrix.MTRANS_X];
        int transY = (int) values[Matrix.MTRANS_Y];
        super.onDraw(canvas);
        float posY = transY + (scaledHeight * zoomScale);
        // When the image is panned above the top, drawing is clipped to the image's column, down
        // to its bottom or the view's bottom, whichever comes first. transX 0, transY -100, width
        // 1080 and height 540 clip to 0..1080 by 0..440.
        if (transY < 0) {
            canvas.clipRect(transX, 0, transX + (scaledWidth * zoomScale), posY > viewHeight ? viewHeight : posY);
        } else {
            maskCanvas.save();
            maskCanvas.clipRect(transX, transY, transX + (scaledWidth * zoomScale), posY > viewHeight ? viewHeight : posY);
            maskCanvas.restore();
        }
        if (isDrawing) {
            // maskPath reveals the original's pixels through the shader; brushPath is drawn as a
            // thin red outline.
            canvas.drawPath(maskPath, maskPaint);
            canvas.drawPath(brushPath, overlayPaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the spec sizes whatever the mode, then refits, so every measure pass resets the
        // image matrix.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        fitImageToView();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Needs maskPaint, so initPaints must have run before the first layout.
        updateStrokeWidth();
    }

    public void setOtherColor(int paintColor) {
        // SRC_ATOP tints the revealed pixels with paintColor while keeping the stroke's coverage;
        // the tint stays until it is replaced.
        maskPaint.setColorFilter(new PorterDuffColorFilter(paintColor, PorterDuff.Mode.SRC_ATOP));
        invalidate();
    }
}
