package app.editor.ui;

import android.view.View;
import android.widget.TextView;

import app.list.ItemHolder;

/**
 * Row holder for a font name; label is set by OptionsAdapter.
 */
public final class FontViewHolder extends ItemHolder {
    public TextView label;

    public FontViewHolder(View itemView) {
        super(itemView);

    }
}
