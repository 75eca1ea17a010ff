/*
 * Holds a thumbnail image and its container for one RecyclerView row; the constructor sets neither
 * field, so both start null.
 */
package app.editor.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnail;
    public RelativeLayout container;

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
