/*
 * Handles the confirm dialog for deleting saved creations. On the positive button, it deletes each
 * listed file that still exists and rescans it. It then leaves selection mode, reloads the image
 * list, and rebuilds the grid or shows the empty message. It also finishes an open free-hand cut
 * screen and resets static flags on other screens. The negative button cancels the dialog, and
 * other buttons do nothing.
 */
package app.editor.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.view.View;

import com.garromex.famouseplacesbackgroundedit.Places_Background_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_FirstEditing_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_FreeHandCut_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_MyCreate_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_SecondEditing_Screen;

import java.io.File;
import java.util.ArrayList;
import com.garromex.famouseplacesbackgroundedit.R;

public final class PhotoDeleteDialogListener implements DialogInterface.OnClickListener {
    public final Places_MyCreate_Screen screen;
    /**
     * This raw list holds the file paths to delete, so each item is cast to String.
     */
    public final ArrayList photoPaths;

    public PhotoDeleteDialogListener(Places_MyCreate_Screen screen, ArrayList photoPaths) {
        this.screen = screen;
        this.photoPaths = photoPaths;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int DEFAULT_FLAG = Places_MyCreate_Screen.DEFAULT_FLAG;
        Places_MyCreate_Screen screen = this.screen;
        // Any other button but the negative one does nothing.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            for(int index = 0; index < photoPaths.size(); ++index) {
                File file = new File((String) photoPaths.get(index));
                // Missing files are skipped. The result of delete is not checked, so the scan runs
                // whether or not the file was removed.
                if (file.exists()) {
                    file.delete();
                    MediaScannerConnection.scanFile(screen, new String[]{file.getAbsolutePath()}, null, new MediaScanCallback(0));
                }
            }

            // With initialized false, PhotoGridAdapter hides every cell's checkbox on its next
            // redraw, which ends selection mode.
            screen.initialized = false;
            screen.selectionActive = false;
            screen.binding.selectAllIcon.setImageResource(R.drawable.chkbox_unselected);
            screen.imageAdapter.notifyDataSetChanged();
            screen.binding.editButton.setVisibility(View.VISIBLE);
            screen.binding.deleteButton.setVisibility(View.GONE);
            screen.binding.selectAllIcon.setVisibility(View.GONE);
            screen.fileList = new ArrayList();
            screen.checkedStates = new ArrayList();
            screen.imagePaths = new ArrayList();
            // All three lists are replaced rather than cleared, and imagePaths is reloaded after
            // the deletions, so the grid shows what loadImages now returns.
            screen.imagePaths = screen.loadImages();
            if (!screen.imagePaths.isEmpty()) {
                // checkedStates gets one false entry per image, because PhotoGridAdapter.getView
                // reads checkedStates.get(position) for every cell and would go out of range
                // otherwise.
                for(int position = 0; position < screen.imagePaths.size(); ++position) {
                    screen.checkedStates.add(Boolean.FALSE);
                }

                screen.imageAdapter = new PhotoGridAdapter(screen, screen.imagePaths);
                screen.imageAdapter.notifyDataSetChanged();
                screen.binding.gridView.setAdapter(screen.imageAdapter);
                screen.binding.editButton.setVisibility(View.VISIBLE);
                screen.binding.emptyText.setVisibility(View.GONE);
            } else {
                // With no images left, the grid and all edit controls are hidden and the empty
                // message is shown.
                screen.binding.gridView.setVisibility(View.GONE);
                screen.binding.editButton.setVisibility(View.GONE);
                screen.binding.deleteButton.setVisibility(View.GONE);
                screen.binding.selectAllIcon.setVisibility(View.GONE);
                screen.binding.emptyText.setVisibility(View.VISIBLE);
            }

            screen.binding.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            // A free-hand cut screen that is still open is finished, and its static reference is
            // cleared.
            if (Places_FreeHandCut_Screen.instance != null) {
                Places_FreeHandCut_Screen.instance.finish();
                Places_FreeHandCut_Screen.instance = null;
            }

            Places_FirstEditing_Screen.returningFromEditor = false;
            Places_SecondEditing_Screen.isEditing = false;
            Places_Background_Screen.enabled = Boolean.FALSE;
        } else {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
            }

        }
    }
}
