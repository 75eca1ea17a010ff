/*
 * Holds the place card views, which BackgroundAdapter fills after constructing the holder for
 * binding.
 */
package app.editor.ui;

import android.view.View;

import app.ui.PlaceItemViews;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public PlaceItemViews views;

    public ItemViewHolder(View view) {
        super(view);
    }
}
