/*
 * Drives the app under Robolectric: the home screen's category list and picture cards, the country
 * grid, the picture preview, the popup menu with its privacy, share and rate actions, search and
 * back handling, the notification-permission gate, and the daily reminder receiver. Each test
 * asserts what a user would see and which screen each tap starts. prepare() runs before every
 * test: it resets the device through TestDevice and clears the static selected category, which
 * otherwise carries over between activities and tests. Started activities are read off the
 * shadow's queue in order, so a step whose start is checked first clears that queue.
 */
package com.garromex.famouseplacesbackgroundedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garromex.famouseplacesbackgroundedit.Library.Places_NotificationDisplay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

/** The home screen, browsing places, the menu, privacy, Create and the daily reminder. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {
    /**
     * The only runtime permission these tests expect the home screen to request.
     */
    private static final String NOTIFY = Manifest.permission.POST_NOTIFICATIONS;

    @Before
    public void prepare() {
        // With true, the Wi-Fi network is connected and mobile is not; it also empties
        // FileProvider's static root cache and adds external storage.
        TestDevice.prepare(true);
        // A static field survives from one test to the next, so it starts null here; the
        // missing-category check and the More-tile check both rely on that.
        Places_BgSecond_Screen.selectedCategory = null;
    }

    /** Starts the home screen and waits (bounded) for the first-run unpack to post its list. */
    private static Places_Background_Screen startHome() throws Exception {
        // Waits until the unpack has produced categoryAdapter: at most 400 polls of 25 ms, about
        // 10 s. Each poll idles the main looper so posted results can run. If the adapter never
        // appears, the later assertions fail rather than the test hanging.
        Places_Background_Screen home = Robolectric.buildActivity(Places_Background_Screen.class).setup().get();
        for (int i = 0; i < 400 && home.categoryAdapter == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        // A RecyclerView binds no view holders until it is measured and laid out. Without this
        // step, findViewHolderForAdapterPosition gives null in row().
        layout(home.binding.categoryList);
        return home;
    }

    private static void layout(RecyclerView list) {
        // The second pass lays out again after the looper has run whatever the first pass posted.
        for (int pass = 0; pass < 2; pass++) {
            // A fixed, exact size gives the list room to bind the rows and cards the tests read.
            list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 4000, 1000);
            ShadowLooper.idleMainLooper();
        }
    }

    private static View row(Places_Background_Screen home, int position) {
        // This needs the position to be laid out already; otherwise the holder is null and
        // itemView throws.
        return home.binding.categoryList.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The picture cards of one category row, laid out. */
    private static RecyclerView cards(Places_Background_Screen home, int position) {
        // Each row holds its own nested list, which binds its cards only after its own layout.
        RecyclerView cards = row(home, position).findViewById(R.id.categoryItemList);
        layout(cards);
        return cards;
    }

    private static Intent grantLastRequest(Places_Background_Screen home) {
        // Takes the activity's most recent permission request and checks that it asks for the
        // notification permission.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(NOTIFY, request.requestedPermissions[0]);
        // Empties the started-activity queue so the intent returned below comes from the grant,
        // not from an earlier start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(NOTIFY);
        // The grant is delivered with 0, PackageManager.PERMISSION_GRANTED, after the shadow
        // application already holds the permission.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        // This is null if the grant started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String screen(Intent intent) {
        // Throws for an intent with no explicit component.
        return intent.getComponent().getClassName();
    }

    private static String next(android.app.Activity from) {
        // Reads and removes the next queued start.
        return screen(shadowOf(from).getNextStartedActivity());
    }

    /** Draws the open menu popup: each row shows its word, and its pixels are not the blank background. */
    private static void assertMenuShowsWords(Places_Background_Screen home) {
        View menu = home.popupWindow.getContentView();
        // Passing a mode constant with no size lets the popup measure to its content.
        menu.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        menu.layout(0, 0, menu.getMeasuredWidth(), menu.getMeasuredHeight());
        // Bitmap.createBitmap throws if the measured width or height is 0, so an empty popup fails
        // here.
        Bitmap shot = Bitmap.createBitmap(menu.getWidth(), menu.getHeight(), Bitmap.Config.ARGB_8888);
        menu.draw(new Canvas(shot));
        // The rows and words are paired by index. The row with the id exit_pop_layout is the one
        // labelled "Rate app".
        int[] rows = {R.id.privacy_pop_layout, R.id.share_pop_layout, R.id.exit_pop_layout};
        String[] words = {"Privacy policy", "Share app", "Rate app"};
        for (int i = 0; i < rows.length; i++) {
            ViewGroup row = menu.findViewById(rows[i]);
            TextView word = (TextView) row.getChildAt(0);
            assertEquals(words[i], word.getText().toString());
            assertEquals(View.VISIBLE, word.getVisibility());
            int[] pixels = new int[row.getWidth() * row.getHeight()];
            // A stride of the row width copies just the row's rectangle out of the full popup
            // shot.
            shot.getPixels(pixels, 0, row.getWidth(), row.getLeft(), row.getTop(), row.getWidth(), row.getHeight());
            // Passes only if at least one pixel in the row is not pure white.
            assertTrue(words[i], java.util.Arrays.stream(pixels).anyMatch(p -> p != Color.WHITE));
        }
    }

    @Test
    public void userBrowsesPlacesAndUsesTheMenu() throws Exception {
        Places_Background_Screen home = startHome();
        // First run: "Loading data..." while the asset zip is unpacked, then 29 country rows
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The latest dialog is the loading dialog from the first-run unpack. It is dismissed once
        // the list is posted.
        assertEquals("Loading data...", shadowOf(loading).getMessage().toString());
        assertFalse(loading.isShowing());
        // 29 is the number of country rows unpacked from the asset zip.
        assertEquals(29, home.binding.categoryList.getAdapter().getItemCount());
        assertEquals("USA", text(row(home, 0), R.id.categoryTitle));
        assertEquals("(5)", text(row(home, 0), R.id.categoryCount));
        RecyclerView usa = cards(home, 0);
        // The count reads "(5)" but the row holds 4 items: three pictures and, at index 3, the
        // More tile.
        assertEquals(4, usa.getAdapter().getItemCount());
        assertEquals("USA place 1", text(usa.getChildAt(0), R.id.placeName));
        ViewGroup more = usa.getChildAt(3).findViewById(R.id.imagePlay);
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals("More", ((TextView) more.getChildAt(0)).getText().toString());

        // The category row asks for POST_NOTIFICATIONS; granted, it opens the country's grid
        row(home, 0).findViewById(R.id.categoryContainer).performClick();
        // The tap only asks for the permission. The grid is started by the grant, so the intent
        // comes from the result callback.
        Intent open = grantLastRequest(home);
        assertEquals(Places_BgSecond_Screen.class.getName(), screen(open));
        Places_BgSecond_Screen grid = Robolectric.buildActivity(Places_BgSecond_Screen.class, open).setup().get();
        assertEquals("USA", grid.binding.titleText.getText().toString());
        layout(grid.binding.categoryGrid);
        // The grid shows all 5 USA pictures, including the one the home row hides behind More.
        assertEquals(5, grid.binding.categoryGrid.getAdapter().getItemCount());

        // A picture of the grid opens the preview showing that picture
        grid.binding.categoryGrid.getChildAt(1).findViewById(R.id.placeGridImage).performClick();
        // Child 1 is the second picture, so the preview's static imagePath names
        // 02USA_place_2.jpg.
        assertEquals(Place_ImgPreview_Screen.class.getName(), next(grid));
        File picked = new File(Place_ImgPreview_Screen.imagePath);
        assertEquals("02USA_place_2.jpg", picked.getName());
        // Built without an intent: the preview finds its picture through the static imagePath set
        // by the tap.
        Place_ImgPreview_Screen preview = Robolectric.buildActivity(Place_ImgPreview_Screen.class).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.img)).getDrawable()).getBitmap();
        // Compares one pixel of the decoded file with the shown bitmap. This holds only while the
        // preview keeps the file's pixel coordinates.
        assertEquals(BitmapFactory.decodeFile(picked.getPath()).getPixel(60, 45), shown.getPixel(60, 45));

        // On the home screen a picture opens the preview, the fourth ("more") tile the grid
        usa = cards(home, 0);
        usa.getChildAt(0).findViewById(R.id.makeDesign).performClick();
        assertEquals(Place_ImgPreview_Screen.class.getName(), next(home));
        // Child 0 is the first picture, so the path switches to 01USA_place_1.jpg.
        assertEquals("01USA_place_1.jpg", new File(Place_ImgPreview_Screen.imagePath).getName());
        Places_BgSecond_Screen.selectedCategory = null;
        // Index 3 is the More tile. It opens the grid instead of a preview.
        usa.getChildAt(3).findViewById(R.id.makeDesign).performClick();
        assertEquals(Places_BgSecond_Screen.class.getName(), next(home));
        assertEquals("USA", Places_BgSecond_Screen.selectedCategory);

        // Menu: privacy opens the policy page, whose back icon closes it
        home.binding.menuButton.performClick();
        // Checks that the popup draws its three words before any row is tapped.
        assertMenuShowsWords(home);
        home.popupWindow.getContentView().findViewById(R.id.privacy_pop_layout).performClick();
        Intent privacyIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(Places_Privacy_Screen.class.getName(), screen(privacyIntent));
        Places_Privacy_Screen privacy = Robolectric.buildActivity(Places_Privacy_Screen.class, privacyIntent).setup().get();
        WebView page = privacy.findViewById(R.id.privacyWebView);
        // The policy is loaded from a bundled asset page, not from the network.
        assertEquals("file:///android_asset/JIT_privacypolicy.html", shadowOf(page).getLastLoadedUrl());
        privacy.findViewById(R.id.privacyBackButton).performClick();
        // The back icon finishes the privacy activity.
        assertTrue(privacy.isFinishing());

        // Share sends the app's share text
        home.binding.menuButton.performClick();
        home.popupWindow.getContentView().findViewById(R.id.share_pop_layout).performClick();
        // The start is a chooser, and the ACTION_SEND intent travels inside it as EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + home.getPackageName()));

        // Rate app opens this app's store page
        home.binding.menuButton.performClick();
        home.popupWindow.getContentView().findViewById(R.id.exit_pop_layout).performClick();
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + home.getPackageName(), rate.getDataString());
        assertFalse(home.isFinishing());

        // Create opens My Creations (the permission is granted by now)
        home.binding.createButton.performClick();
        assertEquals(Places_MyCreate_Screen.class.getName(), next(home));
    }

    @Test
    public void secondStartReadsTheUnpackedFilesWithoutUnpackingAgain() throws Exception {
        Places_Background_Screen first = startHome();
        // The first start records the finished unpack as setAllAssetsSave in the SAVED_DATA
        // preferences.
        assertTrue(first.getSharedPreferences("SAVED_DATA", Context.MODE_PRIVATE).getBoolean("setAllAssetsSave", false));
        File usa = new File(first.getFilesDir(), "PlacesAssetsData/category/USA");
        // Adds a sixth USA picture to the unpacked folder. A second start that reads the folder
        // should count it.
        Files.copy(new File(usa, "01USA_place_1.jpg").toPath(), new File(usa, "06USA_place_6.jpg").toPath());
        ShadowDialog.reset();

        // No polling here: with the flag set, the list is expected to be ready when setup()
        // returns, with no loading dialog.
        Places_Background_Screen second = Robolectric.buildActivity(Places_Background_Screen.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        layout(second.binding.categoryList);
        // "(6)" counts the files on disk, one more than the five shipped.
        assertEquals("(6)", text(row(second, 0), R.id.categoryCount));
    }

    @Test
    public void searchFiltersByCategoryAndPictureNameAndBackClearsIt() throws Exception {
        Places_Background_Screen home = startHome();
        RecyclerView list = home.binding.categoryList;
        TextView noResults = home.binding.noResultsText;

        // Mixed case still matches "Peru", so matching ignores case.
        home.binding.searchInput.setText("pERu");
        layout(list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Peru", text(row(home, 0), R.id.categoryTitle));
        // A country matched by its name keeps all 5 pictures and no More tile, unlike the default
        // row of 4.
        assertEquals(5, cards(home, 0).getAdapter().getItemCount());

        // A picture name: every country keeps only its matching picture, shown as a picture tile
        home.binding.searchInput.setText("place 5");
        layout(list);
        // Every country has a "place 5", so all 29 rows stay, each down to one picture tile.
        assertEquals(29, list.getAdapter().getItemCount());
        RecyclerView usa = cards(home, 0);
        assertEquals(1, usa.getAdapter().getItemCount());
        assertEquals("USA place 5", text(usa.getChildAt(0), R.id.placeName));

        home.binding.searchInput.setText("atlantis");
        layout(list);
        // No country or picture matches: the list is empty and the no-results text shows.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, noResults.getVisibility());

        // Back with search text clears it and restores the list; back again offers the rating
        home.getOnBackPressedDispatcher().onBackPressed();
        layout(list);
        // The first back only clears the query, and that alone brings back the full list with its
        // More tiles.
        assertEquals("", home.binding.searchInput.getText().toString());
        assertEquals(View.GONE, noResults.getVisibility());
        assertEquals(29, list.getAdapter().getItemCount());
        assertEquals(4, cards(home, 0).getAdapter().getItemCount());
        assertFalse(home.isFinishing());
        home.getOnBackPressedDispatcher().onBackPressed();
        // The second back, with an empty query, shows the rating dialog instead of finishing.
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertEquals("If you enjoy using this app, please take a moment to rate it.",
                text(rate.getWindow().getDecorView(), android.R.id.message));

        // "Rate Now" opens the store page; from then on back closes the app
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // TestDevice.tap dispatches real touch events, so a disabled button would ignore it,
        // unlike performClick.
        TestDevice.tap(((AlertDialog) rate).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(rate.isShowing());
        home.getOnBackPressedDispatcher().onBackPressed();
        // After Rate Now, back finishes the activity without asking again.
        assertTrue(home.isFinishing());
    }

    @Test
    public void interruptedOrDeniedNotificationPermissionOpensNothingAndMissingCategoryCloses() throws Exception {
        Places_Background_Screen home = startHome();
        home.binding.createButton.performClick();
        // The request is kept so its result can be delivered after the second tap.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // a second tap while the request is open: Android cancels it with empty arrays
        home.binding.createButton.performClick();
        // The second tap, made while the request is open, starts nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
        // -1 is PackageManager.PERMISSION_DENIED. A denial starts nothing and shows the
        // explanation dialog.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1});
        assertNull(shadowOf(home).getNextStartedActivity());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("Please allow the permission or you can't use this application",
                text(ask.getWindow().getDecorView(), android.R.id.message));

        // With no intent and selectedCategory null from prepare(), the grid shows a toast and
        // finishes itself.
        Places_BgSecond_Screen grid = Robolectric.buildActivity(Places_BgSecond_Screen.class).setup().get();
        assertEquals("Failed to load , Try again", ShadowToast.getTextOfLatestToast());
        assertTrue(grid.isFinishing());
    }

    @Test
    public void dailyReminderPostsItsNotificationAndRearmsForTomorrow() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The broadcast is delivered by calling onReceive directly, with no alarm involved.
        new Places_NotificationDisplay().onReceive(app, new Intent(app, Places_NotificationDisplay.class));

        List<Notification> posts = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posts.size());
        Notification posted = posts.get(0);
        // Exactly one notification is posted, on the channel "default".
        assertEquals("default", posted.getChannelId());
        // Sending the content intent should start the home screen.
        posted.contentIntent.send();
        assertEquals(Places_Background_Screen.class.getName(), screen(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The expected day is worked out with Calendar. On the last day of a year, tomorrow gives
        // day 1, and so does the alarm set for 1 January.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        // The receiver re-arms for 09:30 tomorrow whatever the current time is. For example, at
        // 08:00 on day 100 the alarm is expected on day 101 at 09:30.
        assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // The alarm's PendingIntent targets the same receiver, so each delivery schedules the next
        // one.
        assertEquals(Places_NotificationDisplay.class.getName(), screen(shadowOf(alarm.operation).getSavedIntent()));
    }
}
