/*
 * Receives media scan completions, such as the ones PhotoDeleteDialogListener starts for deleted
 * files. The mode picks which screen's static state is read: 0 reads the saved-creations screen,
 * and any other value reads the second editing screen.
 */
package app.editor.ui;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.garromex.famouseplacesbackgroundedit.Places_MyCreate_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_SecondEditing_Screen;

public final class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {
    public final int mode;

    public MediaScanCallback(int mode) {
        this.mode = mode;
    }

    // The scan result is not used; only the owning screen's static state is read.
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        switch (mode) {
            case 0:
                int flag = Places_MyCreate_Screen.DEFAULT_FLAG;
                break;
            default:
                Bitmap bitmap = Places_SecondEditing_Screen.editedBitmap;
                break;
        }
    }
}
