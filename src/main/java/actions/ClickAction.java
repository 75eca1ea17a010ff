package actions;

import android.content.Intent;
import android.view.View;

import com.garromex.famouseplacesbackgroundedit.Places_FirstEditing_Screen;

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
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", "Set the background of the world famous place on you favourite images using this amazing app " + screen.getString(2131755037) + ". Click on the link to download now http://play.google.com/store/apps/details?id=" + screen.getPackageName());
        screen.startActivity(Intent.createChooser(intent, "Share using"));
    }
}
