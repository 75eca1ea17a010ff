package com.garromex.famouseplacesbackgroundedit.Library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of colour swatches. A touch selects the swatch under the finger and reports its position
 * and colour to the listener; the selected swatch is drawn at full height with a ring.
 */
public class ColorSlider extends View {

    public interface OnColorSelectedListener {
        void onColorChanged(int position, int color);
    }

    /**
     * Empty until setColors; with no colours nothing is drawn and touches are swallowed without a
     * report.
     */
    private int[] colors = new int[0];
    /**
     * -1 means no swatch is selected; setSelection may store any value, and onDraw rings it only
     * when it lies inside colors.
     */
    private int selectedItem = -1;
    private OnColorSelectedListener listener;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ColorSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3f);
        ringPaint.setColor(Color.WHITE);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    /** Highlights the swatch at position without reporting it. */
    public void setSelection(int position) {
        selectedItem = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (colors.length == 0) {
            return;
        }
        float itemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) colors.length;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        // Unselected swatches lose a quarter of the height at top and bottom: a 40 px tall view
        // draws them 20 px tall and the selected one 40 px.
        float inset = (bottom - top) / 4f;
        for (int i = 0; i < colors.length; i++) {
            float left = getPaddingLeft() + i * itemWidth;
            // The selected swatch is skipped here and drawn last, so its full-height rect and ring
            // lie over its neighbours.
            if (i == selectedItem) {
                continue;
            }
            fillPaint.setColor(colors[i]);
            rect.set(left, top + inset, left + itemWidth, bottom - inset);
            canvas.drawRect(rect, fillPaint);
        }
        if (selectedItem >= 0 && selectedItem < colors.length) {
            float left = getPaddingLeft() + selectedItem * itemWidth;
            fillPaint.setColor(colors[selectedItem]);
            rect.set(left, top, left + itemWidth, bottom);
            canvas.drawRect(rect, fillPaint);
            canvas.drawRect(rect, ringPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Cancel and pointer events are still consumed, so the view keeps getting the gesture, but
        // they select nothing.
        if (colors.length == 0 || (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
                && action != MotionEvent.ACTION_UP)) {
            return true;
        }
        float itemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) colors.length;
        // With 300 px of content and 6 colours each swatch is 50 px wide, so x = 120 gives
        // position 2. The clamp keeps a finger dragged past either edge on the first or last
        // swatch.
        int position = (int) ((event.getX() - getPaddingLeft()) / itemWidth);
        position = Math.max(0, Math.min(colors.length - 1, position));
        if (action == MotionEvent.ACTION_UP) {
            performClick();
        }
        // The listener only hears changes: moving within one swatch, or touching the selected one,
        // reports nothing.
        if (position != selectedItem) {
            selectedItem = position;
            invalidate();
            if (listener != null) {
                listener.onColorChanged(position, colors[position]);
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
