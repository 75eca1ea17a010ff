package app.editor.ui;

import android.widget.ImageView;

import com.garromex.famouseplacesbackgroundedit.Places_MyCreate_Screen;
import com.garromex.famouseplacesbackgroundedit.R;

import java.util.ArrayList;

/**
 * This class switches the gallery into selection mode. Mode 0 only shows the controls, mode 1
 * selects every item, and any other mode clears every item.
 */
public final class SelectionUpdater implements Runnable {

    public final int mode;
    public final Places_MyCreate_Screen screen;

    public SelectionUpdater(Places_MyCreate_Screen screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Places_MyCreate_Screen screen = this.screen;
                screen.initialized = true;
                screen.imageAdapter.notifyDataSetChanged();
                ((ImageView) screen.binding.editButton).setVisibility(8);
                ((ImageView) screen.binding.deleteButton).setVisibility(0);
                ((ImageView) screen.binding.selectAllIcon).setVisibility(0);
                return;
            case 1:
                Places_MyCreate_Screen screen2 = this.screen;
                // With an empty list, nothing changes and the selection controls stay hidden.
                if (!screen2.imagePaths.isEmpty()) {
                    screen2.checkedStates.clear();
                    // A new list replaces the old one after clearing it. It gets one entry per
                    // image path, so indices line up with imagePaths.
                    screen2.checkedStates = new ArrayList();
                    for (int i = 0; i < screen2.imagePaths.size(); i++) {
                        screen2.checkedStates.add(Boolean.TRUE);
                    }
                    screen2.initialized = true;
                    screen2.selectionActive = true;
                    // The adapter is told about the change after checkedStates is rebuilt, so it
                    // binds against the new flags.
                    screen2.imageAdapter.notifyDataSetChanged();
                    ((ImageView) screen2.binding.editButton).setVisibility(8);
                    ((ImageView) screen2.binding.deleteButton).setVisibility(0);
                    ((ImageView) screen2.binding.selectAllIcon).setVisibility(0);
                    ((ImageView) screen2.binding.selectAllIcon).setImageResource(R.drawable.chkbox_selected);
                    return;
                }
                return;
            default:
                Places_MyCreate_Screen screen3 = this.screen;
                if (!screen3.imagePaths.isEmpty()) {
                    screen3.checkedStates.clear();
                    screen3.checkedStates = new ArrayList();
                    for (int i = 0; i < screen3.imagePaths.size(); i++) {
                        screen3.checkedStates.add(Boolean.FALSE);
                    }
                    screen3.initialized = true;
                    screen3.selectionActive = false;
                    screen3.imageAdapter.notifyDataSetChanged();
                    ((ImageView) screen3.binding.editButton).setVisibility(8);
                    ((ImageView) screen3.binding.deleteButton).setVisibility(0);
                    ((ImageView) screen3.binding.selectAllIcon).setVisibility(0);
                    ((ImageView) screen3.binding.selectAllIcon).setImageResource(R.drawable.chkbox_unselected);
                    return;
                }
                return;
        }
    }
}
