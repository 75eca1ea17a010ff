/*
 * Sizes each grid cell of the category image list from the device display width when the holder is
 * created. It measures the host activity's default display and writes the computed height straight
 * into the overlay view's layout params, so the value is fixed for the holder's lifetime.
 */
package app.editor.ui;

import android.util.DisplayMetrics;

import app.ui.PlaceItemViews;
import androidx.recyclerview.widget.RecyclerView;

public final class SizedViewHolder extends RecyclerView.ViewHolder {
    public final PlaceItemViews views;

    public SizedViewHolder(ImageListAdapter imageListAdapter, PlaceItemViews itemViews) {
        super(itemViews.container);
        this.views = itemViews;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        imageListAdapter.host.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // height follows a 360:500 ratio of half the screen width
        int halfWidth = displayMetrics.widthPixels / 2;
        int quarterWidth = halfWidth / 2;
        // Subtracting and adding quarterWidth cancels out, leaving halfWidth * 500 / 360 in
        // integer math. A 1080-pixel-wide display gives halfWidth 540, then 270000 / 360 = 750
        // pixels.
        int height = (((halfWidth * 500) / 360) - quarterWidth) + quarterWidth;
        // Only the overlay's height changes. The width comes from the layout XML.
        itemViews.overlay.getLayoutParams().height = height;
    }
}
