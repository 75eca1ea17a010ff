/*
 * Applies a selection change to Places_MyCreate_Screen, chosen by mode: 0 enters selection mode
 * without touching the checks, 1 checks every image, and any other value unchecks every image.
 * Each branch that acts refreshes imageAdapter, hides the edit button and shows the delete button
 * and select-all icon. All of these view calls must run on the UI thread.
 */
package app.editor.ui;

import android.view.View;

import com.garromex.famouseplacesbackgroundedit.Places_MyCreate_Screen;
import com.garromex.famouseplacesbackgroundedit.R;

import java.util.ArrayList;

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
                screen.initialized = true;
                screen.imageAdapter.notifyDataSetChanged();
                screen.binding.editButton.setVisibility(View.GONE);
                screen.binding.deleteButton.setVisibility(View.VISIBLE);
                screen.binding.selectAllIcon.setVisibility(View.VISIBLE);
                return;
            case 1:
                // checkedStates is rebuilt with one entry per item in imagePaths, so its size
                // matches the list. For example, 4 paths give four TRUE values. With no paths,
                // nothing changes, not even the buttons.
                if (!screen.imagePaths.isEmpty()) {
                    screen.checkedStates.clear();
                    // The cleared list is then replaced, so any other holder of the old list sees
                    // it empty.
                    screen.checkedStates = new ArrayList();
                    for (int i = 0; i < screen.imagePaths.size(); i++) {
                        screen.checkedStates.add(Boolean.TRUE);
                    }
                    screen.initialized = true;
                    screen.selectionActive = true;
                    screen.imageAdapter.notifyDataSetChanged();
                    screen.binding.editButton.setVisibility(View.GONE);
                    screen.binding.deleteButton.setVisibility(View.VISIBLE);
                    screen.binding.selectAllIcon.setVisibility(View.VISIBLE);
                    screen.binding.selectAllIcon.setImageResource(R.drawable.chkbox_selected);
                    return;
                }
                return;
            default:
                if (!screen.imagePaths.isEmpty()) {
                    screen.checkedStates.clear();
                    screen.checkedStates = new ArrayList();
                    for (int i = 0; i < screen.imagePaths.size(); i++) {
                        screen.checkedStates.add(Boolean.FALSE);
                    }
                    screen.initialized = true;
                    // selectionActive set to false, together with the unchecked icon, records that
                    // not every item is selected.
                    screen.selectionActive = false;
                    screen.imageAdapter.notifyDataSetChanged();
                    screen.binding.editButton.setVisibility(View.GONE);
                    screen.binding.deleteButton.setVisibility(View.VISIBLE);
                    screen.binding.selectAllIcon.setVisibility(View.VISIBLE);
                    screen.binding.selectAllIcon.setImageResource(R.drawable.chkbox_unselected);
                    return;
                }
                return;
        }
    }
}
