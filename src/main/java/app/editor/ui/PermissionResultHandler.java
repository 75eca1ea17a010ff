/*
 * Receives the outcome of the notification permission request started from a category row. When
 * granted, it stores the tapped category's name with spaces turned into underscores, finishes with
 * RESULT_OK if backgroundReset is set, and opens the category screen in either case. When refused
 * with POST_NOTIFICATIONS listed, it asks the screen to handle the denial. Any other refusal does
 * nothing.
 */
package app.editor.ui;

import android.app.Activity;
import android.content.Intent;

import com.garromex.famouseplacesbackgroundedit.Places_Background_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_BgSecond_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_FirstEditing_Screen;

import model.AssetCategory;
import ui.freehand.PermissionListener;

import java.util.ArrayList;

public final class PermissionResultHandler implements PermissionListener {
    public final BackgroundAdapter adapter;
    /**
     * This is the row position in the outer category list. items.get(position) must be an
     * AssetCategory.
     */
    public final int position;

    public PermissionResultHandler(BackgroundAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onResult(ArrayList deniedPermissions, boolean granted) {
        BackgroundAdapter adapter = this.adapter;
        Places_Background_Screen screen = adapter.screen;
        if (granted) {
            String name = ((AssetCategory) adapter.items.get(position)).name;
            Boolean bool = Places_Background_Screen.enabled;
            Places_BgSecond_Screen.selectedCategory = name.replace(' ', '_');
            if (Places_FirstEditing_Screen.backgroundReset) {
                screen.setResult(Activity.RESULT_OK, new Intent());
                screen.finish();
            }
            // The start runs after a possible finish, so the category screen opens whether or not
            // a result was set.
            screen.startActivity(new Intent(screen, Places_BgSecond_Screen.class));
        } else if (deniedPermissions.contains("android.permission.POST_NOTIFICATIONS")) {
            screen.checkNotificationPermission();
        }
    }
}
