/*
 * Holds the category row views, which BackgroundAdapter fills after constructing the holder.
 */
package app.editor.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import views.ViewSet;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public ViewSet views;

    public CategoryViewHolder(View view) {
        super(view);
    }
}
