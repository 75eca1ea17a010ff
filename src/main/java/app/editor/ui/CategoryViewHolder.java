package app.editor.ui;

import android.view.View;

import recycler.RecyclerHolder;
import views.ViewSet;

/**
 * Holds the views of one category row.
 */
public final class CategoryViewHolder extends RecyclerHolder {
    public ViewSet views;

    public CategoryViewHolder(View view) {
        super(view);
    }
}
