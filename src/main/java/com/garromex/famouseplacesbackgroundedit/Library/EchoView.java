package com.garromex.famouseplacesbackgroundedit.Library;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Lays children out left to right and wraps them into new rows.
 */
public class EchoView extends ViewGroup {
    /**
     * Read once when the view is built. Measurement uses it as the row width, whatever width the
     * view actually gets.
     */
    public final int screenWidth;

    public EchoView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        int childState = 0;
        int widthSum = 0;
        int count = getChildCount();
        int rows = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
                widthSum += child.getMeasuredWidth();
                // The row index comes from the running total width. For example, with screen 1080
                // and widths summing to 1200, this is row 1. A new row adds the child's height;
                // otherwise the height is only raised to the tallest child so far.
                int rowNum = widthSum / screenWidth;
                if (rowNum > rows) {
                    maxHeight += child.getMeasuredHeight();
                    rows++;
                } else {
                    maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
                }
                childState = combineMeasuredStates(childState, child.getMeasuredState());
            }
        }
        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());
        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
        // The shift moves the children's state into the height bits, so a too-small flag is
        // reported for height too.
        int heightSizeAndState = resolveSizeAndState(maxHeight, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT);
        int widthSizeAndState = resolveSizeAndState(maxWidth, widthMeasureSpec, childState);
        setMeasuredDimension(widthSizeAndState, heightSizeAndState);
    }

    /**
     * Remeasures each child to at most the padded area and places the children in rows.
     */
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();

        // These are the far left and right edges in which we are performing the layout.
        int leftPos = getPaddingLeft();
        int rightPos = getMeasuredWidth() - getPaddingRight();
        int maxAvailableSize = rightPos - leftPos; // Maximum available size across the screen.

        // This is the top edge from which we are performing the layout.
        final int topPos = getPaddingTop();

        // Maximum available height in which we are performing the layout.
        int maxAvailableHeight = getMeasuredHeight() - getPaddingBottom() - topPos;
        // StartPos and memory for previous view size - needed in same line.
        int startPos = leftPos;
        int rowHeight = 0;
        int tempTopPos = topPos;
        View nextChild;
        int nextWidth;
        int nextHeight;
        int nextLeft;
        for (int i = 0; i < count; i++) {
            nextChild = getChildAt(i);
            if (nextChild.getVisibility() == View.GONE) {
                // Hidden children take no place
                continue;
            }
            nextChild.measure(MeasureSpec.makeMeasureSpec(maxAvailableSize, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(maxAvailableHeight, MeasureSpec.AT_MOST));
            nextWidth = nextChild.getMeasuredWidth();
            nextHeight = nextChild.getMeasuredHeight();

            // Because the test is >=, a child that would end exactly at the right edge also moves
            // to a new row.
            if (startPos + nextWidth >= rightPos) {
                startPos = leftPos;
                // rowHeight holds the tallest child height of the row just ended, and is used as
                // the step down.
                tempTopPos += rowHeight;
                rowHeight = 0;
            }

            nextLeft = startPos + nextWidth;
            nextChild.layout(startPos, tempTopPos, nextLeft, tempTopPos + nextHeight);
            // set Max height for the whole row
            if (rowHeight < nextHeight) {
                rowHeight = nextHeight;
            }
            startPos = nextLeft;
        }
    }

}
