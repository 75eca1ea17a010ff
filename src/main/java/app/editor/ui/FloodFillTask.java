/*
 * Runs one auto-erase fill off the UI thread, clearing matching pixels of the owner's resultBitmap
 * around the start point and returning that bitmap.
 */
package app.editor.ui;

import android.graphics.Point;

import java.util.concurrent.Callable;

public final class FloodFillTask implements Callable {
    public final int startX;
    public final int startY;
    public final EraseView owner;

    public FloodFillTask(EraseView owner, int startX, int startY) {
        this.owner = owner;
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public final Object call() {
        EraseView owner = this.owner;
        float[] values = new float[9];
        owner.imageMatrix.getValues(values);
        // Example: circleRadius 120 at scale 2 gives a 60-pixel fill radius.
        float scale = values[0];
        // An error reaches the future, so DispatchTask kind 4 installs no bitmap.
        owner.fillRegion(owner.savedPixels, owner.resultBitmap, new Point(startX, startY), (int) (owner.circleRadius / scale));
        return owner.resultBitmap;
    }
}
