package rating;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import com.garromex.famouseplacesbackgroundedit.R;

/**
 * The app's rate-the-app helper. The launch counters are kept in the "app_rater" preferences by
 * the home screen's back case (app.backpress.OnBackPressedDispatcher case 2).
 */
public abstract class ImageUtils {
    public static Activity activity;
    public static int totalLaunchCount;
    public static int rateCount;
    public static long launchDateTime;
    public static int launchDays;

    /**
     * Opens the app's store listing, or its web page when no store app handles the link.
     */
    public static void rateApp(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Asks for a rating. Rating stores do_not_show_again, so the dialog is not offered again.
     */
    public static void showRateDialog(Activity activity) {
        // The editor is written only by Rate Now; Later stores nothing, so the dialog can be
        // offered again.
        SharedPreferences.Editor editor = activity.getSharedPreferences("app_rater", Context.MODE_PRIVATE).edit();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.customDialog);
        builder.setMessage("If you enjoy using this app, please take a moment to rate it.");
        builder.setPositiveButton("Rate Now", (dialog, which) -> {
            editor.putBoolean("do_not_show_again", true);
            // commit writes synchronously, so the flag is stored before the store page opens.
            editor.commit();
            rateApp(activity);
        });
        builder.setNegativeButton("Later", (dialog, which) -> dialog.dismiss());
        // show needs a live activity window.
        builder.show();
    }
}
