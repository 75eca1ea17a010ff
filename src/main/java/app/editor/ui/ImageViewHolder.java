/*
 * Holder for a background row; OptionsAdapter sets image from R.id.imagebackground after
 * construction.
 */
package app.editor.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;

    public ImageViewHolder(View itemView) {
        super(itemView);

    }
}
