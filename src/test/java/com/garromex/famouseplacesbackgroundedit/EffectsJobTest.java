/*
 * Robolectric tests that drive the second editing screen and the tool screens it launches, one
 * real screen at a time. Before each test a known 200x100 picture is set, red on the left half and
 * blue on the right, and the screen is built after it. Each launched screen is built from the
 * intent its caller started. Its result is then handed back by hand with open and pass, and
 * dialogs are confirmed with yes. waitFor idles the main looper until background work lands. The
 * pixel helpers compare what each screen finally shows with colours worked out from the test
 * picture.
 */
package com.garromex.famouseplacesbackgroundedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.garromex.famouseplacesbackgroundedit.Library.DrawingView;
import com.garromex.famouseplacesbackgroundedit.Library.Places_CustomClrSplashView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

/** Colour splash, blur, overlay, echo, reset and save on Places_SecondEditing_Screen. */
@RunWith(RobolectricTestRunner.class)
public class EffectsJobTest {
    /**
     * Rebuilt in setup for each test; shown() and the reset and back checks read this instance's
     * views.
     */
    private Places_SecondEditing_Screen second;

    @Before
    public void openSecondEditing() {
        TestDevice.prepare(true);
        // What FirstEditing's Save hands over: red left half, blue right half.
        Bitmap picture = solid(Color.RED, 200, 100);
        // The rectangle covers x 100 to 199, so every later probe at x 150 expects blue and every
        // probe at x 50 expects red.
        new Canvas(picture).drawRect(100, 0, 200, 100, paint(Color.BLUE));
        // Assigned before the activity is built, so the screen starts from this picture and not
        // from whatever an earlier test left in the static.
        Places_FirstEditing_Screen.capturedBitmap = picture;
        // setup() takes the activity through create, start and resume, so its views exist and the
        // tools can be clicked at once.
        second = Robolectric.buildActivity(Places_SecondEditing_Screen.class).setup().get();
    }

    @Test
    public void splashToolsThenResetAndBackAsk() {
        Places_ClrSplash_Screen splash = open(second, second.binding.splashButton, Places_ClrSplash_Screen.class);
        Places_CustomClrSplashView view = splash.findViewById(2131296558);
        ((SeekBar) splash.findViewById(2131296988)).setProgress(0);
        // The expected size is worked out from the same static scale, so the check holds whatever
        // that scale is, within 0.01.
        assertEquals(50 / Places_CustomClrSplashView.scale, view.brushSize, 0.01);
        // Each tool id is clicked once before its stroke and once after it; after the second click
        // the assertion below expects a panel view to be GONE.
        click(splash, 2131296434);
        // splashStroke takes picture coordinates, so this stroke runs from (20, 20) to (80, 20)
        // inside the red half, whatever the view's zoom.
        splashStroke(view, 20, 20, 80, 20);
        click(splash, 2131296434);
        assertEquals(View.GONE, splash.findViewById(2131296501).getVisibility());
        click(splash, 2131296430);
        splashStroke(view, 20, 20, 45, 20);
        click(splash, 2131296430);
        // Colour: the picker opens on yellow; OK tints the brush at the opacity bar's 40.
        click(splash, 2131296429);
        yes();
        splashStroke(view, 20, 75, 80, 75);
        Bitmap out = view.displayBitmap;
        // (35, 20) lies on both of the first two strokes and (50, 48) on neither, and both read
        // back grey. grey() demands equal red, green and blue channels exactly.
        assertTrue(grey(out.getPixel(35, 20)) && grey(out.getPixel(50, 48)));
        // (70, 20) lies only on the first stroke, which is the only stroke there, and it shows the
        // picture's exact red.
        assertEquals(Color.RED, out.getPixel(70, 20));
        // assertNear allows 12 per channel, to absorb rounding in the tint.
        assertNear(Color.rgb(255, 40, 0), out.getPixel(50, 75));
        click(splash, 2131296441);
        yes();
        // After the confirmed dialog, the pixel that was red a moment ago reads grey.
        assertTrue(grey(view.displayBitmap.getPixel(70, 20)));
        click(splash, 2131296429);
        click(splash, 2131296434);
        splashStroke(view, 20, 50, 80, 50);
        click(splash, 2131296437);
        // pass needs the splash screen to be finishing already, which the last click must have
        // caused; it then delivers the result to the second screen.
        pass(second, splash);
        // Only the last stroke, at y 50, survives in the saved picture. The top edge and the blue
        // half come back grey.
        assertEquals(Color.RED, shown().getPixel(50, 50));
        assertTrue(grey(shown().getPixel(50, 5)) && grey(shown().getPixel(150, 50)));
        // Saved with the brush panel open: the next visit's brush tap opens it again.
        Places_ClrSplash_Screen again = open(second, second.binding.splashButton, Places_ClrSplash_Screen.class);
        click(again, 2131296434);
        assertEquals(View.VISIBLE, again.findViewById(2131296501).getVisibility());
        // Reset asks, then restores the picture from before the effects.
        second.binding.resetButton.performClick();
        yes();
        // (150, 50) was grey after the splash, so blue there shows the pre-effect picture came
        // back, both on screen and in the static.
        assertEquals(Color.BLUE, shown().getPixel(150, 50));
        assertEquals(Color.BLUE, Places_SecondEditing_Screen.editedBitmap.getPixel(150, 50));
        second.binding.backButton.performClick();
        // The first click only opens a dialog; the screen finishes only after the positive button.
        assertFalse(second.isFinishing());
        yes();
        assertTrue(second.isFinishing());
    }

    @Test
    public void blurStrokesEraseUndoRedoResetApply() throws Exception {
        Places_Blur_Screen blur = open(second, second.binding.blurButton, Places_Blur_Screen.class);
        DrawingView view = blur.findViewById(R.id.blurDrawingView);
        // x sits 4 px left of the red/blue border, so its blue channel rises above 40 only where
        // blur has spread blue across.
        int w = view.viewWidth, h = view.viewHeight, x = w / 2 - 4;
        click(blur, R.id.blurPanelButton);
        // Vertical strokes over the red/blue border: blur the top half, then erase its top eighth.
        stroke(view, w / 2f, 2, w / 2f, h / 2f);
        assertTrue(blue(render(view), x, h / 8) > 40);
        click(blur, R.id.blurResetButton);
        yes();
        // Reset must clear both the stroke list and the pixels; a blue value under 10 means the
        // red side is untouched.
        assertTrue(view.paths.isEmpty() && blue(render(view), x, h / 8) < 10);
        stroke(view, w / 2f, 2, w / 2f, h / 2f);
        click(blur, R.id.blurEraseButton);
        // This erase stroke covers only y 2 to h / 8 of the blur stroke.
        stroke(view, w / 2f, 2, w / 2f, h / 8f);
        assertTrue(blue(render(view), x, h / 8) < 10);
        click(blur, R.id.blurUndoButton);
        assertTrue(blue(render(view), x, h / 8) > 40);
        // Redo puts the erase back, so the applied picture should have no blur in its top eighth.
        click(blur, R.id.blurRedoButton);
        click(blur, R.id.blurApplyButton);
        // Apply finishes the screen from posted work, so the test polls for it instead of
        // asserting at once.
        waitFor(blur::isFinishing);
        pass(second, blur);
        Bitmap out = shown();
        // The output may differ in size from the view, so the probes use the same fractions
        // measured on the output itself.
        int mid = out.getWidth() / 2 - 4, oh = out.getHeight();
        assertTrue(blue(out, mid, oh / 8) < 10);
        assertTrue(blue(out, mid, oh * 7 / 16) > 40);
        // 7/8 of the height was never stroked, so blue stays under 10 there.
        assertTrue(blue(out, mid, oh * 7 / 8) < 10);
    }

    @Test
    public void overlayBlendsTheTappedPicture() throws Exception {
        // The overlay screen's list is expected to show exactly the files put here, hence an item
        // count of 2.
        File dir = new File(second.getFilesDir(), "PlacesAssetsData/filter_effect");
        dir.mkdirs();
        write(solid(Color.BLACK, 10, 10), new File(dir, "effect_1.png"));
        write(solid(Color.GREEN, 10, 10), new File(dir, "effect_2.png"));
        Places_OverlayImg_Screen overlay = open(second, second.binding.overlayButton, Places_OverlayImg_Screen.class);
        RecyclerView list = overlay.findViewById(R.id.rvFilter);
        assertEquals(2, list.getAdapter().getItemCount());
        ImageView layer = overlay.findViewById(R.id.overlayImageView);
        // Thumbnail 1 is tapped first so that tapping 0 has an overlay to clear.
        tapThumbnail(list, 1);
        // The first thumbnail clears the overlay and hides the opacity row.
        tapThumbnail(list, 0);
        assertNull(((BitmapDrawable) layer.getDrawable()).getBitmap());
        assertEquals(View.GONE, overlay.findViewById(R.id.rv_filter).getVisibility());
        tapThumbnail(list, 1);
        assertEquals(1, overlay.currentIndex);
        ((SeekBar) overlay.findViewById(R.id.simpleSeekBar)).setProgress(150);
        // The seek bar's progress is applied straight to the overlay image's alpha, 150 of 255.
        assertEquals(150, layer.getImageAlpha());
        click(overlay, R.id.save_img);
        pass(second, overlay);
        // Just the 200x100 picture, 150/255 green over it up to its edges: red left half, blue right half.
        Bitmap blended = shown();
        assertEquals(200, blended.getWidth());
        assertEquals(100, blended.getHeight());
        // Green at alpha 150/255 over red gives red 255 × 105/255 = 105 and green 255 × 150/255 =
        // 150, so (105, 150, 0). Over blue the same sum gives (0, 150, 105).
        assertNear(Color.rgb(105, 150, 0), blended.getPixel(0, 0));
        assertNear(Color.rgb(105, 150, 0), blended.getPixel(50, 50));
        assertNear(Color.rgb(0, 150, 105), blended.getPixel(199, 99));
    }

    @Test
    public void saveWritesTheShownPictureAndOpensPreview() throws Exception {
        second.binding.saveButton.performClick();
        // Saving runs off the main thread, so the test polls until the preview start shows up.
        waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
        Intent preview = shadowOf(second).getNextStartedActivity();
        assertEquals(Places_Preview_Screen.class.getName(), preview.getComponent().getClassName());
        // The saved file's path comes only from the intent's "imgPath" extra.
        File saved = new File(preview.getStringExtra("imgPath"));
        // The folder My Creations lists.
        assertEquals(new File(second.getExternalMediaDirs()[0], second.getString(R.string.app_name)), saved.getParentFile());
        // The name is Img_, then eight digits, an underscore, six digits and .jpg.
        assertTrue(saved.getName().matches("Img_\\d{8}_\\d{6}\\.jpg"));
        Bitmap jpeg;
        try (FileInputStream in = new FileInputStream(saved)) {
            jpeg = BitmapFactory.decodeStream(in);
        }
        // The picture as shown, fitted to the full width, to its first and last column and row.
        int jw = jpeg.getWidth(), jh = jpeg.getHeight();
        assertEquals(second.binding.canvasLayout.getWidth(), jw);
        // The picture is 200x100, so fitting it to the layout width halves that width for the
        // height; a 1080 px wide layout gives a 540 px JPEG height.
        assertEquals(jw / 2, jh);
        // The probes sit at the corners and at the centres of each half, so the two halves must
        // still fill the image to its edges after JPEG compression.
        assertNear(Color.RED, jpeg.getPixel(0, 0));
        assertNear(Color.RED, jpeg.getPixel(jw / 4, jh / 2));
        assertNear(Color.BLUE, jpeg.getPixel(jw * 3 / 4, jh / 2));
        assertNear(Color.BLUE, jpeg.getPixel(jw - 1, jh - 1));
        assertTrue(second.isFinishing());
    }

    @Test
    public void addPhotoCutsItAndEchoesItOnThePicture() throws Exception {
        // Statics that other screens read are set to known values before the camera flow starts.
        Places_Background_Screen.enabled = false;
        Places_FirstEditing_Screen.returningFromEditor = false;
        // The camera's photo, white with a red disc (the person), written where the app asked.
        second.binding.effectsButton.performClick();
        // The camera option starts a capture for a result; its intent carries the "output" Uri
        // used below.
        ShadowDialog.getLatestDialog().findViewById(R.id.optionCamera).performClick();
        Intent capture = shadowOf(second).getNextStartedActivityForResult().intent;
        Bitmap photo = solid(Color.WHITE, 400, 300);
        new Canvas(photo).drawCircle(200, 150, 75, paint(Color.RED));
        // The test writes the photo to that Uri itself, as a camera app would, before the result
        // arrives.
        try (OutputStream out = second.getContentResolver().openOutputStream((Uri) capture.getParcelableExtra("output"))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        shadowOf(second).receiveResult(capture, Activity.RESULT_OK, new Intent());
        // With a null tool, open only reads the intent that the camera result caused to be
        // started.
        Places_FreeHandCut_Screen cut = open(second, null, Places_FreeHandCut_Screen.class);
        click(cut, R.id.btnFreeHand);
        ShadowLooper.idleMainLooper();
        Bitmap shownPhoto = ui.freehand.CropState.originalBitmap;
        // The diamond is centred on the shown photo, with a half-diagonal of a third of its
        // height, so it stays inside the red disc's middle.
        float cx = shownPhoto.getWidth() / 2f, cy = shownPhoto.getHeight() / 2f, r = shownPhoto.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        float[][] diamond = {{cx, cy - r}, {cx + r, cy}, {cx, cy + r}, {cx - r, cy}, {cx, cy - r}};
        for (int i = 0; i < diamond.length; i++) {
            // Action 0 is ACTION_DOWN for the first point and 2 is ACTION_MOVE for the rest. The
            // last point repeats the first, closing the shape.
            cut.cutoutView.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? 0 : 2, diamond[i][0], diamond[i][1], 0));
        }
        cut.cutoutView.dispatchTouchEvent(MotionEvent.obtain(t, t + 9, MotionEvent.ACTION_UP, cx, cy - r, 0));
        click(cut, R.id.activityImageView);
        // The new photo is cut, not the composition (whose right half is blue).
        Bitmap cutOut = Places_FreeHandCut_Screen.sourceBitmap;
        assertNear(Color.RED, cutOut.getPixel(cutOut.getWidth() / 2, cutOut.getHeight() / 2));
        // A point an eighth of the width right of centre must also be red, so the cut is the
        // photo's disc and not the blue half of the composition.
        assertNear(Color.RED, cutOut.getPixel(cutOut.getWidth() * 5 / 8, cutOut.getHeight() / 2));
        Places_EchoImg_Screen echo = open(cut, null, Places_EchoImg_Screen.class);
        // Erase round trip: Done on the Erase screen hands its picture back to every copy.
        Places_EraseImg_Screen erase = open(echo, echo.findViewById(R.id.ivAction1), Places_EraseImg_Screen.class);
        click(erase, R.id.eraseDoneButton);
        pass(echo, erase);
        ImageView copy = echo.findViewById(2131296646);
        // After the erase round trip, the erase screen's cached bitmap is the echo source and also
        // the copy's drawable.
        assertEquals(Places_EraseImg_Screen.cachedBitmap, Places_EchoImg_Screen.sourceBitmap);
        assertEquals(Places_EraseImg_Screen.cachedBitmap, ((BitmapDrawable) copy.getDrawable()).getBitmap());
        click(echo, R.id.btnA1);
        click(echo, R.id.flip);
        // Lock gives the copies the drag/pinch listener (they move); the next tap takes it away.
        click(echo, R.id.ivLock);
        assertTrue(shadowOf(copy).getOnTouchListener() instanceof gesture.StickerTouchListener);
        click(echo, R.id.ivLock);
        assertNull(shadowOf(copy).getOnTouchListener());
        // The canvas is rendered before Save, to compare against the bitmap that Save produces.
        Bitmap shot = render(echo.findViewById(R.id.mainImageCanvasLayout));
        click(echo, R.id.ivSave);
        Bitmap echoed = Places_EchoImg_Screen.sourceBitmap;
        // The style lays fading copies of the square cut-out side by side.
        assertTrue(echoed.getWidth() > 1.3 * echoed.getHeight());
        // Every drawn pixel of the canvas, to its last column and row.
        int[] box = drawnBounds(shot);
        // Cropping the render to its drawn bounds must give exactly the saved bitmap, so Save
        // keeps every drawn pixel and nothing outside them.
        assertTrue(echoed.sameAs(Bitmap.createBitmap(shot, box[0], box[1], box[2] - box[0] + 1, box[3] - box[1] + 1)));
        // Results are passed back in reverse order of launch, echo to cut and then cut to the
        // second screen, since each pass takes the caller's next started intent.
        pass(cut, echo);
        pass(second, cut);
        assertEquals(echoed, ((BitmapDrawable) second.binding.animatedImage.getDrawable()).getBitmap());
    }

    /** Clicks tool (if any) on from, then opens the screen from started for a result. */
    private static <T extends Activity> T open(Activity from, View tool, Class<T> screen) {
        if (tool != null) {
            tool.performClick();
        }
        // Peek leaves the intent queued, so a later pass can take the same intent with
        // getNextStartedActivityForResult.
        Intent started = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The new screen is built with the started intent, so its extras reach it.
        T opened = Robolectric.buildActivity(screen, started).setup().get();
        ShadowLooper.idleMainLooper();
        return opened;
    }

    /** Hands from's result back to to, as the system does when from finishes. */
    private static void pass(Activity to, Activity from) {
        assertTrue(from.isFinishing());
        // The result code and the result intent are read from the finished screen and sent back
        // with the intent it was started with.
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    private Bitmap shown() {
        // This throws if the main image's drawable is not a BitmapDrawable.
        return ((BitmapDrawable) second.binding.mainImageView.getDrawable()).getBitmap();
    }

    private static void yes() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // -1 is the positive button. Screens use either the framework dialog or the AppCompat
        // dialog, so both types are handled.
        if (dialog instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) dialog).getButton(-1).performClick();
        } else {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(-1).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    private static void stroke(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        // Ten evenly spaced moves, so a stroke from x 20 to 80 steps 6 px at a time.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10f, y1 + (y2 - y1) * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /** Strokes between two points given in the picture's own coordinates. */
    private static void splashStroke(Places_CustomClrSplashView view, float... pts) {
        // mapPoints rewrites the varargs array in place, from picture coordinates to view
        // coordinates, before the stroke uses it.
        view.imageMatrix.mapPoints(pts);
        stroke(view, pts[0], pts[1], pts[2], pts[3]);
    }

    private static void tapThumbnail(RecyclerView list, int position) {
        // getChildAt counts only laid-out children, so the position must be one that is on screen.
        list.getChildAt(position).findViewById(2131296279).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until cond holds (work posted from the screens' executors). */
    private static void waitFor(BooleanSupplier cond) throws InterruptedException {
        // At most 200 tries of 25 ms each, about 5 seconds. The final assertion fails if the
        // condition still does not hold.
        for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(cond.getAsBoolean());
    }

    private static Bitmap render(View view) {
        // The view must already be laid out; a zero width or height makes createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot;
    }

    /** Each channel within 12 (JPEG and blending round). */
    private static void assertNear(int expected, int actual) {
        // Shifts 0, 8 and 16 cover blue, green and red; alpha is not compared.
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals(expected >> shift & 0xff, actual >> shift & 0xff, 12);
        }
    }

    /** Left, top, right and bottom of the pixels that are not 0 (fully transparent black). */
    private static int[] drawnBounds(Bitmap b) {
        // The box starts inverted, so the first drawn pixel sets all four edges. A blank bitmap
        // returns {w, h, -1, -1}.
        int[] box = {b.getWidth(), b.getHeight(), -1, -1};
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                if (b.getPixel(x, y) != 0) {
                    box = new int[]{Math.min(box[0], x), Math.min(box[1], y), Math.max(box[2], x), Math.max(box[3], y)};
                }
            }
        }
        return box;
    }

    private static int blue(Bitmap b, int x, int y) {
        return Color.blue(b.getPixel(x, y));
    }

    private static boolean grey(int c) {
        // Exact equality is required, so a pixel off by one in any channel does not count as grey.
        return Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c);
    }

    private static Paint paint(int color) {
        Paint p = new Paint();
        p.setColor(color);
        return p;
    }

    private static Bitmap solid(int color, int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    private static void write(Bitmap b, File f) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
