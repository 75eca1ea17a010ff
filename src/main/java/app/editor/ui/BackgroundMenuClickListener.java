/*
 * Handles taps on the items of a popup menu shown by Places_Background_Screen, with the action
 * code given at construction choosing the behaviour. Action 0 shares the app through a chooser,
 * action 1 starts rating through ImageUtils.rateApp, and any other code opens
 * Places_Privacy_Screen. Every branch dismisses the activity's popupWindow.
 */
package app.editor.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garromex.famouseplacesbackgroundedit.Places_Background_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_Privacy_Screen;
import rating.ImageUtils;
import com.garromex.famouseplacesbackgroundedit.R;

public final class BackgroundMenuClickListener implements View.OnClickListener {

    public final int action;

    public final Places_Background_Screen activity;

    public BackgroundMenuClickListener(Places_Background_Screen activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /** Shares the app: a text with its name and store link, through the "Share using" chooser. */
    public static void shareApp(Activity activity) {
        // The SEND action with type text/plain lets any app that accepts plain text appear in the
        // chooser.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        // The message takes the app's display name from resources and builds the store link from
        // the running package name, so both follow the installed app.
        intent.putExtra("android.intent.extra.TEXT", "Set the background of the world famous place on you favourite images using this amazing app " + activity.getString(R.string.app_name) + ". Click on the link to download now http://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Share using"));
    }

    @Override
    public final void onClick(View v) {
        Places_Background_Screen activity = this.activity;
        switch (action) {
            case 0:
                Boolean selected = Places_Background_Screen.enabled;
                activity.getClass();
                // For sharing, the popup is dismissed after the chooser starts; the other two
                // branches dismiss it first.
                shareApp(activity);
                activity.popupWindow.dismiss();
                return;
            case 1:
                activity.popupWindow.dismiss();
                ImageUtils.rateApp(activity);
                return;
            // Every code other than 0 and 1, negative values included, opens the privacy screen.
            default:
                activity.popupWindow.dismiss();
                activity.startActivity(new Intent(activity, Places_Privacy_Screen.class));
                return;
        }
    }

}
