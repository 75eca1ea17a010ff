/*
 * Receives the outcome of the notification permission request started from a place card. When the
 * permission is granted, it runs the same four-way choice as BackgroundItemClickListener: image
 * pick during search, category screen for position 3, result return when a background was
 * requested, otherwise preview. When the permission is denied and the denied list names
 * POST_NOTIFICATIONS, it asks the screen to handle that case. A denial without that name in the
 * list does nothing.
 */
package app.editor.ui;

import android.app.Activity;
import android.content.Intent;

import com.garromex.famouseplacesbackgroundedit.Place_ImgPreview_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_Background_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_BgSecond_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_FirstEditing_Screen;

import model.AssetItem;
import ui.freehand.PermissionListener;

import java.util.ArrayList;

public final class BackgroundPermissionHandler implements PermissionListener {
    public final BackgroundAdapter adapter;
    public final AssetItem item;
    /**
     * This is the card position captured at bind time. It is only read after the search check.
     */
    public final int position;

    public BackgroundPermissionHandler(BackgroundAdapter adapter, AssetItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onResult(ArrayList deniedPermissions, boolean granted) {
        BackgroundAdapter adapter = this.adapter;
        if (granted) {
            boolean searchActive = adapter.screen.searchActive;
            AssetItem item = this.item;
            Places_Background_Screen screen = adapter.screen;
            // While a search filters the list the position is ignored and the item is treated as an
            // image pick.
            if (searchActive) {
                if (Places_FirstEditing_Screen.backgroundRequested) {
                    // The chosen path goes into both static fields, and the Intent stays empty, so
                    // the caller must read the path from those fields.
                    Place_ImgPreview_Screen.imagePath = Places_Background_Screen.selectedImagePath = item.imagePath;
                    screen.setResult(Activity.RESULT_OK, new Intent());
                    screen.finish();
                    return;
                }
                // Here the screen stays open under the started preview activity, unlike the branch
                // above, which finishes it.
                Place_ImgPreview_Screen.imagePath = Places_Background_Screen.selectedImagePath = item.imagePath;
                screen.startActivity(new Intent(screen, Place_ImgPreview_Screen.class));
                if (Place_ImgPreview_Screen.showItemOnOpen) {
                    screen.showLoadedItem();
                }
                return;
            }
            int position = this.position;
            if (position == 3) {
                // For the fourth card the item's category name is stored for the category screen,
                // and the card is not treated as a single image.
                Places_BgSecond_Screen.selectedCategory = item.categoryName;
                if (Places_FirstEditing_Screen.backgroundReset) {
                    screen.setResult(Activity.RESULT_OK, new Intent());
                    screen.finish();
                }
                // This start runs even when backgroundReset has just finished the screen.
                screen.startActivity(new Intent(screen, Places_BgSecond_Screen.class));
            } else if (Places_FirstEditing_Screen.backgroundRequested) {
                Place_ImgPreview_Screen.imagePath = Places_Background_Screen.selectedImagePath = item.imagePath;
                screen.setResult(Activity.RESULT_OK, new Intent());
                screen.finish();
            } else {
                Place_ImgPreview_Screen.imagePath = Places_Background_Screen.selectedImagePath = item.imagePath;
                screen.startActivity(new Intent(screen, Place_ImgPreview_Screen.class));
                if (Place_ImgPreview_Screen.showItemOnOpen) {
                    screen.showLoadedItem();
                }
            }
        } else if (deniedPermissions.contains("android.permission.POST_NOTIFICATIONS")) {
            // Only a refusal that lists POST_NOTIFICATIONS reaches checkNotificationPermission.
            adapter.screen.checkNotificationPermission();
        }
    }
}
