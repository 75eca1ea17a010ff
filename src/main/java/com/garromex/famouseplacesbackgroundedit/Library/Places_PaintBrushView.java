/*
 * Draws a brush-size preview: a circle centred in the view, outlined in black, and filled gray
 * when strokeOnly is false. Its radius is shapeRadiusRatio times Places_CustomClrSplashView.scale
 * / 2, so it tracks the on-screen stroke width of that view. setShapeRadiusRatio only stores the
 * ratio, so the circle changes on the next draw.
 */
package com.garromex.famouseplacesbackgroundedit.Library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import shapes.BrushShape;

public class Places_PaintBrushView extends View {

    public final BrushShape brushShape;

    public float shapeRadiusRatio;

    public boolean strokeOnly = true;

    public Places_PaintBrushView(Context context, AttributeSet attrs) {
        super(context, attrs);

        BrushShape shape = new BrushShape();
        Paint strokePaint = new Paint();
        shape.strokePaint = strokePaint;
        new Shader();
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStrokeWidth(8f);
        strokePaint.setStyle(Paint.Style.STROKE);
        Paint fillPaint = new Paint();
        shape.fillPaint = fillPaint;
        fillPaint.setColor(Color.GRAY);
        fillPaint.setStrokeWidth(8f);
        fillPaint.setStyle(Paint.Style.FILL);
        shape.path = new Path();

        this.brushShape = shape;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = this.getWidth();
        int h = this.getHeight();

        if (w != 0 && h != 0) {

            float cx = w / (float) 2;
            float cy = h / (float) 2;
            // Example: ratio 70 and scale 0.54 give rx 18.9 and size 36, since rx is truncated
            // before doubling.
            float rx = w > h ? shapeRadiusRatio * Places_CustomClrSplashView.scale / 2 : shapeRadiusRatio * Places_CustomClrSplashView.scale / 2;
            float size = (int) rx * 2;

            // Above 150 px the view grows to the diameter plus 40, so ratio 400 at scale 1 gives
            // 440. The parent must use RelativeLayout params, and setting them from onDraw
            // requests a new layout.
            if (size > 150) {
                ViewGroup.LayoutParams params = this.getLayoutParams();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
                layoutParams.height = layoutParams.width = (int) (2 * rx) + 40;
                layoutParams.alignWithParent = true;
                this.setLayoutParams(layoutParams);
            }

            Path path = brushShape.path;
            path.reset();
            path.addCircle(cx, cy, rx, Path.Direction.CCW);

            canvas.drawPath(brushShape.path, brushShape.strokePaint);
            // The fill is drawn after the outline, so it covers the outline's inner half.
            if (!strokeOnly) {
                canvas.drawPath(brushShape.path, brushShape.fillPaint);
            }
        }
    }

    public void setShapeRadiusRatio(float ratio) {
        shapeRadiusRatio = ratio;
    }

    public void setShapeOpacity(float opacity) {
    }
}
