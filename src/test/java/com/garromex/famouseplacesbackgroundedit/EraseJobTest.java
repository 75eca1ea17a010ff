/*
 * Robolectric tests for the erase screen, which receives a 160x155 cut-out through a static and
 * holds it in an erase bitmap at twice that size. Touch coordinates, px reads and the erase bitmap
 * therefore share one 320x310 space. Each touch is followed by a draw, because the view applies
 * its strokes while drawing. Undo history is written as step PNG files in the background, so tests
 * wait for each step file to match the bitmap before going on. Undo and redo availability is
 * checked through each icon's enabled state and colour filter.
 */
package com.garromex.famouseplacesbackgroundedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Erase and restore the cut-out on Places_EraseImg_Screen. */
@RunWith(RobolectricTestRunner.class)
public class EraseJobTest {
    // The cut-out is 160x155; the screen fits it 2x into its 320x310 image area, so view = bitmap pixels.
    static final int A = Color.rgb(40, 160, 40), NEAR = Color.rgb(55, 175, 40), FAR = Color.rgb(40, 130, 40), B = Color.rgb(200, 40, 40);
    /**
     * Built fresh in setup; px, touch and the history checks all read this instance.
     */
    Places_EraseImg_Screen screen;

    @Before
    public void reset() {
        TestDevice.prepare(true);
        // Statics shared with other screens are reset, and cachedBitmap is cleared so the Done
        // check reads only what this test wrote.
        Places_FirstEditing_Screen.returningFromEditor = false;
        Places_FirstEditing_Screen.keepEditing = false;
        Places_EchoImg_Screen.awaitingEraseResult = false;
        Places_Background_Screen.enabled = true;
        Places_EraseImg_Screen.cachedBitmap = null;
        // Background A; a NEAR stripe at x 40-60, a FAR stripe at x 260-280, a B square at 120-200 x 100-200.
        Bitmap cut = Bitmap.createBitmap(160, 155, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(cut);
        c.drawColor(A);
        c.clipRect(20, 0, 30, 155);
        c.drawColor(NEAR);
        c = new Canvas(cut);
        c.clipRect(130, 0, 140, 155);
        c.drawColor(FAR);
        c = new Canvas(cut);
        c.clipRect(60, 50, 100, 100);
        c.drawColor(B);
        Places_FreeHandCut_Screen.sourceBitmap = cut;
        screen = Robolectric.buildActivity(Places_EraseImg_Screen.class).setup().get();
        // Work the screen posts during creation is run before any test touches it.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void eraseRestoreUndoResetAndDone() {
        assertEquals(B, px(160, 150));
        stroke(120, 150, 200, 150);
        // The stroke at y 150 erases (150, 150), but B at y 190 remains, so the brush reaches less
        // than 40 px off the line.
        assertEquals(0, px(150, 150));
        assertEquals(B, px(150, 190));
        // The first finished stroke is written as step 0; the undo icon is only expected to be on
        // once it exists.
        waitStep(0);
        assertTint(screen.binding.undoButton, true);
        click(R.id.eraseToolRestore);
        stroke(120, 150, 140, 150);
        // Restore brings B back only along its own stroke, x 120 to 140; (150, 150) stays erased.
        assertEquals(B, px(125, 150));
        assertEquals(0, px(150, 150));
        waitStep(1);
        click(R.id.eraseUndoButton);
        // Undo reloads a step file off the main thread, so the test waits for (125, 150) to be
        // erased again.
        waitFor(() -> px(125, 150) == 0);
        assertTint(screen.binding.redoButton, true);

        click(R.id.eraseResetButton);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // A confirmed reset brings back all of B and turns both undo and redo off.
        assertEquals(B, px(150, 150));
        assertTint(screen.binding.undoButton, false);
        assertTint(screen.binding.redoButton, false);

        click(R.id.eraseToolErase);
        stroke(120, 150, 200, 150);
        click(R.id.eraseDoneButton);
        Bitmap out = Places_EraseImg_Screen.cachedBitmap;
        // Done hands over the 320 px wide erase bitmap, not the 160 px source.
        assertEquals(320, out.getWidth());
        assertEquals(0, out.getPixel(150, 150));
        assertEquals(B, out.getPixel(150, 190));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Places_FirstEditing_Screen.class.getName(), next.getComponent().getClassName());
        // The home screen unpacks these folders before any photo reaches this screen.
        new File(screen.getFilesDir(), "PlacesAssetsData/Sticker").mkdirs();
        new File(screen.getFilesDir(), "PlacesAssetsData/typeface").mkdirs();
        Robolectric.buildActivity(Places_FirstEditing_Screen.class, next).setup();
        // The edited bitmap reaches the first editing screen as the same object.
        assertSame(out, Places_FirstEditing_Screen.currentBitmap);
    }

    @Test
    public void undoAndRedoStepBackThroughStrokesInOrder() {
        // Three strokes at y 50, 150 and 250 each cross x 80, where px reads A before and 0 after.
        stroke(60, 50, 140, 50);
        waitStep(0);
        stroke(60, 150, 140, 150);
        waitStep(1);
        stroke(60, 250, 140, 250);
        waitStep(2);
        click(R.id.eraseUndoButton);
        // Each undo takes back only the newest stroke, so y 250 returns while y 150 stays erased.
        waitFor(() -> px(80, 250) == A);
        assertEquals(0, px(80, 150));
        click(R.id.eraseUndoButton);
        waitFor(() -> px(80, 150) == A);
        assertEquals(0, px(80, 50));
        click(R.id.eraseRedoButton);
        // Redo replays only the stroke at y 150; y 250 stays A until it is stroked again.
        waitFor(() -> px(80, 150) == 0);
        assertEquals(A, px(80, 250));
        assertTint(screen.binding.redoButton, true);
        // A new stroke drops what could be redone.
        stroke(60, 250, 140, 250);
        assertTint(screen.binding.redoButton, false);
        waitStep(2);
        click(R.id.eraseUndoButton);
        waitFor(() -> px(80, 250) == A);
        click(R.id.eraseUndoButton);
        waitFor(() -> px(80, 150) == A);
        // The last undo redraws the cut-out as it came in.
        click(R.id.eraseUndoButton);
        // This is checked without waiting, so the last undo restores the incoming cut-out at once.
        assertEquals(A, px(80, 50));
        assertTint(screen.binding.undoButton, false);
    }

    @Test
    public void autoEraseAndFillClearSimilarColoursOnly() {
        // Auto: similar colours within the 60 px circle around the touch go, the closer to its rim
        // the closer the colour must be, so NEAR 50 px off stays; B and far-off A stay.
        click(R.id.eraseToolAuto);
        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 150, 0));
        touch(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 150, 0));
        // The erase runs off the main thread; the test waits until the touched pixel is gone and
        // the fill flag has dropped before lifting the finger.
        waitFor(() -> px(100, 150) == 0 && !screen.eraseTool.backgroundFillStarted);
        touch(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 150, 0));
        // Distances from (100, 150): (80, 150) is 20 px away and goes. NEAR at 50 px stays. A at
        // 70 px and at 80 px lies outside the 60 px circle and stays.
        assertEquals(0, px(80, 150));
        assertEquals(NEAR, px(50, 150));
        assertEquals(0, px(100, 100));
        assertEquals(A, px(30, 150));
        assertEquals(A, px(100, 230));
        assertEquals(B, px(130, 150));
        waitStep(0);

        // Fill: the whole connected region of the touched colour, NEAR included; FAR and A beyond it stay.
        click(R.id.eraseToolFill);
        tap(10, 10);
        // Fill spreads from (10, 10) to every connected pixel of similar colour, so (10, 300) at
        // the far bottom is cleared too.
        waitFor(() -> px(10, 300) == 0);
        assertEquals(0, px(50, 10));
        assertEquals(0, px(240, 150));
        // FAR stops the fill, so A to its right at x 300 is never reached.
        assertEquals(FAR, px(270, 150));
        assertEquals(A, px(300, 150));
        assertEquals(B, px(160, 150));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // And again: the fill tool is not spent after one use.
        tap(160, 150);
        waitFor(() -> px(160, 150) == 0);
        // The auto erase and the two fills make three history steps.
        assertEquals(3, screen.undoHistory.size());
    }

    @Test
    public void strokesAfterZoomLandUnderTheFinger() {
        click(R.id.eraseToolZoom);
        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // The drag moves the picture by (40, 20), so its origin goes from (0, 0) to (40, 20).
        touch(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 140, 120, 0));
        touch(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 140, 120, 0));
        // Pinch from 100 px apart to 200 px apart around (150, 100).
        touch(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        touch(two(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200));
        touch(two(t, MotionEvent.ACTION_MOVE, 50, 250));
        float[] origin = {0, 0};
        screen.eraseTool.imageMatrix.mapPoints(origin);
        assertEquals(-70f, origin[0], 0.01f);
        // The pinch doubles the scale about (150, 100): x = 150 + (40 − 150) × 2 = −70 and y = 100
        // + (20 − 100) × 2 = −60.
        assertEquals(-60f, origin[1], 0.01f);

        click(R.id.eraseToolErase);
        stroke(150, 150, 230, 150);
        // View (170, 150) shows bitmap pixel ((170 + 70) / 2, (150 + 60) / 2).
        assertEquals(0, px(120, 105));
        // The stroke at view y 150 lands at bitmap y 105, so B at bitmap (170, 150) is untouched.
        assertEquals(B, px(170, 150));
    }

    @Test
    public void backClosesAPanelOrAsksBeforeLeaving() {
        click(R.id.eraseFirstPanelButton);
        click(R.id.eraseBackButton);
        // Back first only hides the open panel; a visibility of 0 would mean VISIBLE.
        assertNotEquals(0, screen.binding.firstPanel.getVisibility());
        assertFalse(screen.isFinishing());

        click(R.id.eraseBackButton);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to go back without erase image?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(screen.isFinishing());
        // The system back goes through the same dialog as the back button.
        screen.getOnBackPressedDispatcher().onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
        // Leaving through the dialog reports RESULT_CANCELED, unlike Done's RESULT_OK.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    int px(int x, int y) {
        return screen.eraseBitmap.getPixel(x, y);
    }

    void click(int id) {
        screen.findViewById(id).performClick();
        // Clicks can post work, so the looper is idled before the next step.
        ShadowLooper.idleMainLooper();
    }

    void touch(MotionEvent event) {
        screen.eraseTool.dispatchTouchEvent(event);
        // A frame: EraseView paints its strokes into the bitmap while it draws.
        screen.eraseTool.draw(new Canvas(Bitmap.createBitmap(320, 310, Bitmap.Config.ARGB_8888)));
    }

    void stroke(float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        // A single move, so the view joins the down and up points with one segment.
        touch(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x2, y2, 0));
        touch(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    void tap(float x, float y) {
        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        touch(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    static MotionEvent two(long t, int action, float x0, float x1) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            props[i].id = i;
            // Both pointers share y 100, so pinch distances are just the x gaps: 100 apart and
            // then 200 apart in the zoom test.
            coords[i].y = 100;
        }
        coords[0].x = x0;
        coords[1].x = x1;
        // Pointer ids 0 and 1 are given, so the view can follow the second finger's index through
        // the move.
        return MotionEvent.obtain(t, t, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    // The step PNG files/step/IMG_<id>.png holds the erase bitmap as it is now.
    void waitStep(int id) {
        File file = new File(screen.getFilesDir(), "step/IMG_" + id + ".png");
        waitFor(() -> {
            try (FileInputStream in = new FileInputStream(file)) {
                Bitmap step = BitmapFactory.decodeStream(in);
                // A missing or half-written file decodes to null or throws, and the loop keeps
                // polling.
                return step != null && step.sameAs(screen.eraseBitmap);
            } catch (IOException e) {
                return false;
            }
        });
    }

    static void waitFor(BooleanSupplier done) {
        // Polls every 10 ms for up to 5 seconds, idling the main looper between checks.
        long end = System.nanoTime() + 5_000_000_000L;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    void assertTint(ImageView icon, boolean on) {
        assertEquals(on, icon.isEnabled());
        // The expected colour is one of two colour resources, chosen by on; the filter must use it
        // in SRC_IN mode.
        int colour = screen.getResources().getColor(on ? 2131100456 : 2131099696);
        assertEquals(new PorterDuffColorFilter(colour, PorterDuff.Mode.SRC_IN), icon.getColorFilter());
    }
}
