/*
 * Receives the outcome of a permission request made from Places_Background_Screen. When something
 * was denied, it calls the screen's checkNotificationPermission again only if notification posting
 * is among the denied permissions; other denials are ignored.
 */
package app.editor.ui;

import android.content.Intent;

import com.garromex.famouseplacesbackgroundedit.Places_Background_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_MyCreate_Screen;

import java.util.ArrayList;

import ui.freehand.PermissionListener;

public final class PermissionResultCallback implements PermissionListener {

    public final Places_Background_Screen activity;

    public PermissionResultCallback(Places_Background_Screen activity) {
        this.activity = activity;
    }

    /**
     * deniedPermissions holds permission name strings and is read only when allGranted is false.
     */
    @Override
    public final void onResult(ArrayList deniedPermissions, boolean allGranted) {
        Boolean selected = Places_Background_Screen.enabled;
        Places_Background_Screen activity = this.activity;
        // When all are granted the code opens the creations screen and closes this one.
        if (allGranted) {
            Intent intent = new Intent(activity, Places_MyCreate_Screen.class);
            activity.startActivity(intent);
            activity.finish();
            return;
        }
        if (deniedPermissions.contains("android.permission.POST_NOTIFICATIONS")) {
            activity.checkNotificationPermission();
        }
    }

}
