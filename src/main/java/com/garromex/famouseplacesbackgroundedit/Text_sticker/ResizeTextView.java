/*
 * Refits the text size whenever the text, the box size, the typeface or the requested size
 * changes. adjustTextSize measures the inner box, then binarySearch walks whole pixel sizes from
 * minTextSize to maxTextSize and asks textEffect whether each one fits. Results are cached by text
 * length in sizeCache, which size, typeface and requested-size changes clear. The search assumes
 * that if one size fits, every smaller size fits too.
 */
package com.garromex.famouseplacesbackgroundedit.Text_sticker;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import effects.TextEffect;

/**
 * An edit text whose text size shrinks to fit its box: the size set with setTextSize is the
 * largest one tried, and adjustTextSize picks the largest size up to it at which textEffect says
 * the text fits.
 */
public class ResizeTextView extends AppCompatEditText {
    /** Line spacing multiplier used when the text is measured. */
    public float effectScale = 1.0f;
    /**
     * The fit test; onTestSize reads effectScale from this view when it measures.
     */
    public TextEffect textEffect = new TextEffect(1);

    private final RectF availableSpace = new RectF();
    /**
     * Maps text length to the chosen pixel size. get returns 0 for a missing key, so 0 means not
     * cached, and two texts of the same length share one entry.
     */
    private final SparseIntArray sizeCache = new SparseIntArray();
    private boolean enableSizeCache = true;
    private float maxTextSize;
    private float minTextSize;
    /**
     * False while the superclass constructor runs. At that point field initializers have not run
     * and sizeCache is still null, so size and typeface calls made then go straight to the
     * superclass.
     */
    private boolean initialized;

    public ResizeTextView(Context context) {
        this(context, null);
    }

    public ResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, getResources().getDisplayMetrics());
        maxTextSize = getTextSize();
        initialized = true;
    }

    public void setEnableSizeCache(boolean enable) {
        enableSizeCache = enable;
        sizeCache.clear();
        adjustTextSize();
    }

    @Override
    public void setTextSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    @Override
    public void setTextSize(int unit, float size) {
        if (!initialized) {
            super.setTextSize(unit, size);
            return;
        }
        // For example, 20 sp at a scaled density of 2 gives 40 px as the new upper bound of the
        // search.
        maxTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        sizeCache.clear();
        adjustTextSize();
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
        if (initialized) {
            sizeCache.clear();
            adjustTextSize();
        }
    }

    /** Sets the largest size at which the text fits the view's box, between min and max. */
    public void adjustTextSize() {
        if (!initialized) {
            return;
        }
        int width = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getMeasuredHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Before the first layout the measured size is 0, so nothing is done; onSizeChanged calls
        // this again once the view has a size.
        if (width <= 0 || height <= 0) {
            return;
        }
        availableSpace.set(0, 0, width, height);
        int start = (int) minTextSize;
        int end = (int) maxTextSize;
        int size;
        if (!enableSizeCache) {
            size = binarySearch(start, end);
        } else {
            int key = getText() == null ? 0 : getText().length();
            size = sizeCache.get(key);
            if (size == 0) {
                size = binarySearch(start, end);
                sizeCache.put(key, size);
            }
        }
        // Goes to the superclass so that maxTextSize is not overwritten and this method is not
        // re-entered.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    private int binarySearch(int start, int end) {
        if (end <= start) {
            return Math.max(start, 1);
        }
        // If no size fits, the minimum is kept. Example with start 24, end 60 and 45 the largest
        // fit: mid 42 fits, lo 43; mid 51 fails, hi 50; mid 46 fails, hi 45; mid 44 fits, lo 45;
        // mid 45 fits, lo 46; returns 45.
        int lastBest = start;
        int lo = start;
        int hi = end;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            if (textEffect.onTestSize(this, mid, availableSpace) < 0) {
                lastBest = mid;
                lo = mid + 1;
            } else {
                hi = mid - 1;
            }
        }
        return lastBest;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        adjustTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cleared even when the size is unchanged, so the next adjust measures afresh.
        sizeCache.clear();
        if (w != oldw || h != oldh) {
            adjustTextSize();
        }
    }
}
