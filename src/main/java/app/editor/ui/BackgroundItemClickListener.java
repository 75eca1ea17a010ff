/*
 * Handles a tap on one place card. On Android 13 and later it first requests notification
 * permission and hands every decision to BackgroundPermissionHandler. On older versions it decides
 * at once from three static or screen flags and the card position. It either returns the chosen
 * image path to the caller with RESULT_OK, opens the preview screen, or opens the category screen.
 * The chosen path travels through static fields, not through Intent extras.
 */
package app.editor.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.garromex.famouseplacesbackgroundedit.Place_ImgPreview_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_Background_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_BgSecond_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_FirstEditing_Screen;

import model.AssetItem;
import ui.freehand.PermissionHelper;

public final class BackgroundItemClickListener implements View.OnClickListener {
    public final BackgroundAdapter adapter;
    public final AssetItem item;
    /**
     * This is the position inside the card's own list, not inside the outer category list.
     */
    public final int position;

    public BackgroundItemClickListener(BackgroundAdapter adapter, AssetItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int sdkInt = Build.VERSION.SDK_INT;
        BackgroundAdapter adapter = this.adapter;
        Places_Background_Screen screen = adapter.screen;
        AssetItem item = this.item;
        int position = this.position;
        // TIRAMISU is API 33, the first level where POST_NOTIFICATIONS is a runtime permission.
        // The same item and position are handed to the handler so it can repeat this branching
        // after the grant.
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            PermissionHelper.request(screen, new String[]{"android.permission.POST_NOTIFICATIONS"}, new BackgroundPermissionHandler(adapter, item, position));
            return;
        }
        boolean searchActive = screen.searchActive;
        // While a search filters the list every position acts as an image pick; otherwise position 3 opens
        // its whole category.
        if (searchActive) {
            if (Places_FirstEditing_Screen.backgroundRequested) {
                // The path is written to both static fields before finishing, because the returned
                // Intent is empty and the caller reads the path from those fields.
                Place_ImgPreview_Screen.imagePath = Places_Background_Screen.selectedImagePath = item.imagePath;
                screen.setResult(Activity.RESULT_OK, new Intent());
                screen.finish();
                return;
            }
            Place_ImgPreview_Screen.imagePath = Places_Background_Screen.selectedImagePath = item.imagePath;
            screen.startActivity(new Intent(screen, Place_ImgPreview_Screen.class));
            // With showItemOnOpen set, the background screen also calls showLoadedItem after
            // starting the preview.
            if (Place_ImgPreview_Screen.showItemOnOpen) {
                screen.showLoadedItem();
            }
        } else if (position == 3) {
            // categoryName is stored as is, with no space-to-underscore replacement like the one
            // applied to category row clicks.
            Places_BgSecond_Screen.selectedCategory = item.categoryName;
            if (Places_FirstEditing_Screen.backgroundReset) {
                screen.setResult(Activity.RESULT_OK, new Intent());
                screen.finish();
            }
            // The category screen is started whether or not the current screen just finished with
            // a result.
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
    }
}
