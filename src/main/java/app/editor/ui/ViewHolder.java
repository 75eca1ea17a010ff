package app.editor.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import q0.V_2;

/**
 * Holds a list row's thumbnail and its container.
 */
public final class ViewHolder extends V_2 {
    public ImageView thumbnail;
    public RelativeLayout container;

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
