package app.editor.ui;

import android.view.View;

import app.ui.PlaceItemViews;
import recycler.RecyclerHolder;

/**
 * Holds the views of one background item.
 */
public final class ItemViewHolder extends RecyclerHolder {
    public PlaceItemViews views;

    public ItemViewHolder(View view) {
        super(view);
    }
}
