package app.editor.ui;

import android.view.View;
import android.widget.ImageView;

import app.list.ItemHolder;

/**
 * Row holder for a background image; image is set by OptionsAdapter.
 */
public final class ImageViewHolder extends ItemHolder {
    public ImageView image;

    public ImageViewHolder(View itemView) {
        super(itemView);

    }
}
