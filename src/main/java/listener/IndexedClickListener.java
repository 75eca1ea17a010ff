package listener;

import android.view.View;

import app.editor.ui.GridItemHolder;
import app.editor.ui.ItemClickListener;
import app.editor.ui.PhotoGridAdapter;

/**
 * Click listener of a My Creations grid cell. Kind 6 (target: the cell's GridItemHolder): a tap on
 * the picture counts as a tap on the cell. Kind 7 (target: the PhotoGridAdapter): the check box,
 * whose id is its position, toggles that cell's check like a cell tap in selection mode.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public IndexedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 6:
                ((GridItemHolder) this.target).selectContainer.performClick();
                return;
            default:
                // A new ItemClickListener per click, mode 4; it reads the view's id as the
                // position, so the check box's id must be set to it.
                new ItemClickListener((PhotoGridAdapter) this.target, view.getId(), 4).onClick(view);
                return;
        }
    }
}
