package app.editor.ui;

import android.app.Activity;
import android.content.Intent;

import com.garromex.famouseplacesbackgroundedit.Places_Background_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_BgSecond_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_FirstEditing_Screen;

import model.AssetCategory;
import ui.freehand.PermissionListener;

import java.util.ArrayList;

/**
 * Completes a category click from BackgroundAdapter once the notification permission request
 * returns.
 */
public final class PermissionResultHandler implements PermissionListener {
    public final BackgroundAdapter adapter;
    public final int position;

    public PermissionResultHandler(BackgroundAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onResult(ArrayList arrayList, boolean granted) {
        BackgroundAdapter adapter = this.adapter;
        Places_Background_Screen screen = adapter.screen;
        if (granted) {
            // The category opens whenever permission is granted, the same way as on older API
            // levels.
            String str = ((AssetCategory) adapter.items.get(position)).name;
            Boolean bool = Places_Background_Screen.enabled;
            Places_BgSecond_Screen.selectedCategory = str.replace(' ', '_');
            if (Places_FirstEditing_Screen.backgroundReset) {
                screen.setResult(Activity.RESULT_OK, new Intent());
                screen.finish();
            }
            screen.startActivity(new Intent(screen, Places_BgSecond_Screen.class));
        } else if (arrayList.contains("android.permission.POST_NOTIFICATIONS")) {
            screen.checkNotificationPermission();
        }
    }
}
