package actions;

import android.view.View;

import com.garromex.famouseplacesbackgroundedit.Places_FirstEditing_Screen;

import app.editor.ui.BackgroundMenuClickListener;

/**
 * Click listener of Places_FirstEditing_Screen's header share button (5): nothing is saved yet, so
 * it shares the app as the home menu's Share does.
 */
public final class ClickAction implements View.OnClickListener {
    public final Places_FirstEditing_Screen screen;

    public ClickAction(int mode, Places_FirstEditing_Screen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        BackgroundMenuClickListener.shareApp(screen);
    }
}
