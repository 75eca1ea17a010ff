/*
 * Holder for a font row; OptionsAdapter sets label from R.id.label after construction.
 */
package app.editor.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FontViewHolder extends RecyclerView.ViewHolder {
    public TextView label;

    public FontViewHolder(View itemView) {
        super(itemView);

    }
}
