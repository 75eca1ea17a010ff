/*
 * Robolectric tests that drive the My Creations grid and the saved-picture preview against real
 * JPEG files written into one folder under the app's external media directory. setUp empties that
 * folder, and save() fills it with one-colour pictures whose modified times, not names, set their
 * order, so each test starts from a known set of files. The helpers open the grid screen, pull a
 * cell's view holder from the adapter, click and let the main looper run, and confirm the latest
 * dialog. The tests follow the path grid, preview, share or delete, back to grid, and also cover
 * the grid's selection mode.
 */
package com.garromex.famouseplacesbackgroundedit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.editor.ui.GridItemHolder;
import com.garromex.famouseplacesbackgroundedit.Library.ZoomImageView;

/** My Creations (grid, selection, delete) and the saved picture's preview (zoom, share, delete, back). */
@RunWith(RobolectricTestRunner.class)
public class CreationsJobTest {
    /**
     * Folder named after the app inside the first external media dir; setUp sets it, and save()
     * and the file assertions use it.
     */
    private File folder;

    @Before
    public void setUp() {
        TestDevice.prepare(false);
        android.app.Application app = RuntimeEnvironment.getApplication();
        folder = new File(app.getExternalMediaDirs()[0], app.getString(R.string.app_name));
        // listFiles gives null when the folder does not exist yet, as before the first save, so
        // the loop falls back to an empty array; the empty "sub" directory one test makes is
        // removed here as well.
        File[] left = folder.listFiles();
        for (File file : left == null ? new File[0] : left) {
            file.delete();
        }
    }

    /** A one-colour picture saved where the editor saves them, at the given minute. */
    private String save(String name, int color, int minute) throws Exception {
        // Needed because setUp only empties the folder and never creates it.
        folder.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG is lossy, so the checks on these pictures use colour thresholds (isRed) rather
            // than exact values.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // A fixed base plus whole minutes: minute 1 adds 60,000 ms and minute 30 adds 1,800,000
        // ms, so a larger minute always gives a newer file whatever its name.
        file.setLastModified(1_700_000_000_000L + minute * 60_000L);
        return file.getAbsolutePath();
    }

    private static Places_MyCreate_Screen openCreations() {
        // setup() takes the activity through create, start and resume, so the test can read its
        // views straight away.
        return Robolectric.buildActivity(Places_MyCreate_Screen.class).setup().get();
    }

    private static GridItemHolder cell(Places_MyCreate_Screen screen, int position) {
        GridView grid = screen.findViewById(R.id.my_grid_view);
        // Passing null as the convert view makes the adapter build a fresh view, so the holder
        // reflects the adapter's state now rather than an older cell.
        return (GridItemHolder) grid.getAdapter().getView(position, null, grid).getTag();
    }

    private static void click(Places_MyCreate_Screen screen, int id) {
        screen.findViewById(id).performClick();
        // Lets main-looper work posted by the click, up to 200 ms ahead, run before the caller
        // asserts.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    private static void answerYes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static int selectAllIcon(Places_MyCreate_Screen screen) {
        ImageView icon = screen.findViewById(R.id.selectImg);
        // Samples one pixel of the icon's bitmap; the tests compare it with the selected and
        // unselected check-box colours.
        return ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(24, 24);
    }

    private static boolean isRed(int pixel) {
        // Loose bounds so a red that went through JPEG compression at quality 95 still counts as
        // red.
        return Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60;
    }

    @Test
    public void openSavedPictureZoomShareAndDelete() throws Exception {
        // newest first by the time saved, whatever the names say
        String oldest = save("Img_2.jpg", Color.BLUE, 1);
        String newest = save("Img_1.jpg", Color.RED, 30);
        String middle = save("Img_3.jpg", Color.GREEN, 2);
        // A subdirectory in the folder must not count as a picture: the grid still holds 3.
        new File(folder, "sub").mkdir();
        Places_MyCreate_Screen creations = openCreations();
        assertEquals(3, ((GridView) creations.findViewById(R.id.my_grid_view)).getAdapter().getCount());
        // Name order would give newest, oldest, middle; time order gives newest, middle, oldest.
        assertEquals(Arrays.asList(newest, middle, oldest), creations.imagePaths);

        // Outside selection mode a tap on a cell opens the preview for that path and finishes the
        // grid.
        cell(creations, 0).imageContainer.performClick();
        Intent open = shadowOf(creations).getNextStartedActivity();
        assertEquals(Places_Preview_Screen.class.getName(), open.getComponent().getClassName());
        assertEquals(newest, open.getStringExtra("imgPath"));
        assertTrue(creations.isFinishing());

        Places_Preview_Screen preview = Robolectric.buildActivity(Places_Preview_Screen.class, open).setup().get();
        ZoomImageView zoom = preview.findViewById(2131296549);
        Bitmap shown = ((BitmapDrawable) zoom.getDrawable()).getBitmap();
        // (30, 20) is the centre of the 60x40 picture.
        assertTrue(isRed(shown.getPixel(30, 20)));

        // pinch out zooms in, then a drag pans the zoomed picture
        float cx = zoom.getWidth() / 2f, cy = zoom.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The first finger goes down at cx - 100, where pointer 0 sits in the first pinch event,
        // so the two event streams agree.
        zoom.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx - 100, cy, 0));
        for (int step = 0; step <= 5; step++) {
            // half grows by 40 per step from 100 to 300, so the fingers go from 200 to 600 px
            // apart, a threefold spread; step 0 sends 0x105 to bring in the second pointer and
            // later steps are moves.
            zoom.dispatchTouchEvent(pinch(t + step * 20, step == 0 ? 0x105 : MotionEvent.ACTION_MOVE, cx, cy, 100 + step * 40));
        }
        zoom.dispatchTouchEvent(pinch(t + 120, 0x106, cx, cy, 300)); // second pointer up
        // The last finger lifts at cx - 300, where pointer 0 was at the end of the pinch.
        zoom.dispatchTouchEvent(MotionEvent.obtain(t, t + 140, MotionEvent.ACTION_UP, cx - 300, cy, 0));
        // Only a lower bound is asserted, not the exact threefold factor.
        assertTrue(zoom.currentScale > 1.5f);
        float[] before = new float[9];
        // Values are read before and after the drag so only the change it causes is compared.
        zoom.matrix.getValues(before);
        t = SystemClock.uptimeMillis();
        zoom.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx, cy, 0));
        zoom.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, cx + 15, cy, 0));
        zoom.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, cx + 15, cy, 0));
        float[] after = new float[9];
        zoom.matrix.getValues(after);
        // A 15 px move to the right must shift the horizontal translation by the same 15 px,
        // within half a pixel.
        assertEquals(before[Matrix.MTRANS_X] + 15, after[Matrix.MTRANS_X], 0.5f);

        // share: the picture itself, through the FileProvider, in a chooser
        preview.findViewById(2131296445).performClick();
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The started intent is the chooser; the send intent it offers travels inside its
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(preview.getPackageName() + ".provider", stream.getAuthority());
        // Opening the uri through the content resolver shows it resolves to the saved picture,
        // still red at its centre.
        try (InputStream in = preview.getContentResolver().openInputStream(stream)) {
            assertTrue(isRed(BitmapFactory.decodeStream(in).getPixel(30, 20)));
        }

        // delete: asks, then removes the file and returns to My Creations
        preview.findViewById(2131296444).performClick();
        answerYes();
        // After confirming, the file itself is gone from disk.
        assertFalse(new File(newest).exists());
        Intent back = shadowOf(preview).getNextStartedActivity();
        assertEquals(Places_MyCreate_Screen.class.getName(), back.getComponent().getClassName());
        assertTrue(preview.isFinishing());
        // A fresh grid rereads the folder, so only the two remaining pictures appear, still in
        // time order.
        Places_MyCreate_Screen again = openCreations();
        assertEquals(Arrays.asList(middle, oldest), again.imagePaths);
    }

    /**
     * Builds a two-finger event centred on (cx, cy): pointer 0 at cx - half and pointer 1 (id 1)
     * at cx + half on the same row; at half 100 they sit at cx - 100 and cx + 100.
     */
    private static MotionEvent pinch(long t, int action, float cx, float cy, float half) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = cx - half;
        at[1].x = cx + half;
        at[0].y = at[1].y = cy;
        // Down time and event time are both t; two pointers, no meta or button state, precision 1
        // on both axes.
        return MotionEvent.obtain(t, t, action, 2, props, at, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    @Test
    public void previewBackAndUnloadablePictures() throws Exception {
        String path = save("Img_5.jpg", Color.RED, 5);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Places_Preview_Screen.class).putExtra("imgPath", path);
        Places_Preview_Screen preview = Robolectric.buildActivity(Places_Preview_Screen.class, open).setup().get();
        // The view with this id acts as back: it returns to the grid and finishes, and must leave
        // the picture on disk.
        preview.findViewById(2131296443).performClick();
        assertEquals(Places_MyCreate_Screen.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        assertTrue(preview.isFinishing());
        assertTrue(new File(path).exists());

        File notAPicture = new File(folder, "Img_6.jpg");
        try (FileOutputStream out = new FileOutputStream(notAPicture)) {
            out.write("not a jpeg".getBytes());
        }
        // Both a path with no file and a file whose bytes are not an image must fail the same way.
        for (String bad : Arrays.asList(new File(folder, "Img_missing.jpg").getAbsolutePath(), notAPicture.getAbsolutePath())) {
            Intent badOpen = new Intent(RuntimeEnvironment.getApplication(), Places_Preview_Screen.class).putExtra("imgPath", bad);
            Places_Preview_Screen failed = Robolectric.buildActivity(Places_Preview_Screen.class, badOpen).setup().get();
            assertEquals("Failed to load image, Try again", ShadowToast.getTextOfLatestToast());
            assertTrue(failed.isFinishing());
            // Clears the recorded toast so the second case cannot pass on the first case's
            // message.
            ShadowToast.reset();
        }
    }

    @Test
    public void emptyFolderShowsTheEmptyText() {
        Places_MyCreate_Screen creations = openCreations();
        // setUp never creates the folder and nothing was saved, so this shows opening the grid
        // made it.
        assertTrue(folder.isDirectory());
        assertEquals(View.VISIBLE, creations.findViewById(R.id.txt_first).getVisibility());
        // With no pictures, the grid and the edit, delete and select-all controls are hidden.
        for (int id : new int[]{R.id.my_grid_view, R.id.editImg, R.id.deleteImg, R.id.selectImg}) {
            assertEquals(View.GONE, creations.findViewById(id).getVisibility());
        }
        // The view with this id starts the background screen and finishes the grid.
        creations.findViewById(2131296435).performClick();
        assertEquals(Places_Background_Screen.class.getName(), shadowOf(creations).getNextStartedActivity().getComponent().getClassName());
        assertTrue(creations.isFinishing());
    }

    @Test
    public void selectAllCheckAndDeleteChecked() throws Exception {
        String oldest = save("Img_1.jpg", Color.BLUE, 1);
        String middle = save("Img_2.jpg", Color.GREEN, 2);
        String newest = save("Img_3.jpg", Color.RED, 3);
        Places_MyCreate_Screen creations = openCreations();
        // Check boxes stay hidden until selection mode is entered with editImg.
        assertEquals(View.GONE, cell(creations, 0).checkBox.getVisibility());

        click(creations, R.id.editImg);
        assertEquals(View.VISIBLE, cell(creations, 0).checkBox.getVisibility());
        assertEquals(View.GONE, creations.findViewById(R.id.editImg).getVisibility());
        click(creations, R.id.deleteImg);
        // Delete with nothing checked only shows a toast.
        assertEquals("Image not selected", ShadowToast.getTextOfLatestToast());

        click(creations, R.id.selectImg);
        // Select-all checks every picture at once; a second tap clears them all.
        assertEquals(Arrays.asList(true, true, true), creations.checkedStates);
        assertEquals(Color.rgb(67, 160, 71), selectAllIcon(creations)); // chkbox_selected
        assertTrue(cell(creations, 2).checkBox.isChecked());
        click(creations, R.id.selectImg);
        assertEquals(Arrays.asList(false, false, false), creations.checkedStates);
        assertEquals(Color.rgb(238, 238, 238), selectAllIcon(creations)); // chkbox_unselected

        // a tap on a cell or on its check box toggles that one picture
        cell(creations, 0).imageContainer.performClick();
        cell(creations, 2).checkBox.performClick();
        assertEquals(Arrays.asList(true, false, true), creations.checkedStates);
        // In selection mode these taps only toggle and never open the preview.
        assertNull(shadowOf(creations).getNextStartedActivity());

        click(creations, R.id.deleteImg);
        answerYes();
        // Cells 0 and 2 are the pictures at minutes 3 and 1, so those two files go and the one at
        // minute 2 stays.
        assertFalse(new File(newest).exists());
        assertFalse(new File(oldest).exists());
        assertTrue(new File(middle).exists());
        assertEquals(Arrays.asList(middle), creations.imagePaths);
        assertEquals(1, ((GridView) creations.findViewById(R.id.my_grid_view)).getAdapter().getCount());
        // Deleting ends selection mode, hiding the check boxes again.
        assertEquals(View.GONE, cell(creations, 0).checkBox.getVisibility());

        // back leaves selection mode
        click(creations, R.id.editImg);
        // Back in selection mode leaves that mode, bringing editImg back and hiding deleteImg,
        // without starting another screen.
        creations.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.VISIBLE, creations.findViewById(R.id.editImg).getVisibility());
        assertEquals(View.GONE, creations.findViewById(R.id.deleteImg).getVisibility());
        assertNull(shadowOf(creations).getNextStartedActivity());
    }
}
