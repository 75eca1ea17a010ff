package com.garromex.famouseplacesbackgroundedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.garromex.famouseplacesbackgroundedit.Library.DrawingView;
import com.garromex.famouseplacesbackgroundedit.Library.Places_CustomClrSplashView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Issue 12: colour splash, blur, overlay, echo, reset and save on Places_SecondEditing_Screen. */
@RunWith(RobolectricTestRunner.class)
public class EffectsJobTest {
    private Places_SecondEditing_Screen second;

    @Before
    public void openSecondEditing() {
        TestDevice.prepare(true);
        // The composition FirstEditing's Save hands over: red left half, blue right half.
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        for (int x = 100; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                picture.setPixel(x, y, Color.BLUE);
            }
        }
        Places_FirstEditing_Screen.capturedBitmap = picture;
        second = Robolectric.buildActivity(Places_SecondEditing_Screen.class).setup().get();
    }

    /** Clicks a tool of SecondEditing, opens the screen it starts and returns it. */
    private <T extends Activity> T openTool(View tool, Class<T> screen) {
        tool.performClick();
        return openTool2(second, screen);
    }

    /** Hands the tool's result back to SecondEditing as the system would. */
    private void finishTool(Activity tool) {
        assertTrue(tool.isFinishing());
        pass(second, tool);
    }

    private Bitmap shown() {
        return ((BitmapDrawable) second.binding.mainImageView.getDrawable()).getBitmap();
    }

    private static void stroke(View view, float[] from, float[] to) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        for (int i = 1; i <= 10; i++) {
            float x = from[0] + (to[0] - from[0]) * i / 10f, y = from[1] + (to[1] - from[1]) * i / 10f;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, to[0], to[1], 0));
    }

    private static boolean grey(int c) {
        return Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c);
    }

    @Test
    public void splashPaintsColourBackOnGrey() {
        Places_ClrSplash_Screen splash = openTool(second.binding.splashButton, Places_ClrSplash_Screen.class);
        Places_CustomClrSplashView view = splash.findViewById(2131296558);
        splash.findViewById(2131296434).performClick();
        // Brush a line across the red half, in the picture's own coordinates mapped to the view.
        float[] a = {20, 50, 80, 50};
        view.imageMatrix.mapPoints(a);
        stroke(view, new float[]{a[0], a[1]}, new float[]{a[2], a[3]});
        splash.findViewById(2131296437).performClick();
        finishTool(splash);
        Bitmap out = shown();
        assertEquals(Color.RED, out.getPixel(50, 50));
        assertTrue(grey(out.getPixel(50, 5)));
        assertTrue(grey(out.getPixel(150, 50)));
        // Saved with the brush panel open: the next visit's brush tap opens it again.
        Places_ClrSplash_Screen again = openTool(second.binding.splashButton, Places_ClrSplash_Screen.class);
        again.findViewById(2131296434).performClick();
        assertEquals(View.VISIBLE, again.findViewById(2131296501).getVisibility());
    }

    /** Runs the main looper until cond holds (work posted from the screens' executors). */
    private static void waitFor(java.util.function.BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(cond.getAsBoolean());
    }

    @Test
    public void blurStrokeBlursOnlyUnderIt() throws Exception {
        Places_Blur_Screen blur = openTool(second.binding.blurButton, Places_Blur_Screen.class);
        ShadowLooper.idleMainLooper();
        DrawingView view = blur.findViewById(R.id.blurDrawingView);
        int w = view.viewWidth, h = view.viewHeight;
        assertTrue(w > 100);
        blur.findViewById(R.id.blurPanelButton).performClick();
        // A vertical stroke over the red/blue border, on the top half only.
        stroke(view, new float[]{w / 2f, 2}, new float[]{w / 2f, h / 2f});
        blur.findViewById(R.id.blurApplyButton).performClick();
        waitFor(blur::isFinishing);
        finishTool(blur);
        Bitmap out = shown();
        int mid = out.getWidth() / 2;
        assertTrue(Color.blue(out.getPixel(mid - 4, out.getHeight() / 4)) > 40);
        assertTrue(Color.blue(out.getPixel(mid - 4, out.getHeight() * 7 / 8)) < 10);
    }

    @Test
    public void overlayBlendsTheTappedPicture() throws Exception {
        java.io.File dir = new java.io.File(second.getFilesDir(), "PlacesAssetsData/filter_effect");
        dir.mkdirs();
        for (int i = 1; i <= 2; i++) {
            Bitmap fx = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
            fx.eraseColor(i == 1 ? Color.BLACK : Color.GREEN);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(dir, "effect_" + i + ".png"))) {
                fx.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        Places_OverlayImg_Screen overlay = openTool(second.binding.overlayButton, Places_OverlayImg_Screen.class);
        ShadowLooper.idleMainLooper();
        androidx.recyclerview.widget.RecyclerView list = overlay.findViewById(R.id.rvFilter);
        assertEquals(2, list.getAdapter().getItemCount());
        ImageView layer = overlay.findViewById(R.id.overlayImageView);
        list.getChildAt(1).findViewById(2131296279).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(layer.getDrawable());
        // The first thumbnail clears the overlay and hides the opacity row.
        list.getChildAt(0).findViewById(2131296279).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(null, ((BitmapDrawable) layer.getDrawable()).getBitmap());
        assertEquals(View.GONE, overlay.findViewById(R.id.rv_filter).getVisibility());
        list.getChildAt(1).findViewById(2131296279).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, overlay.currentIndex);
        ((android.widget.SeekBar) overlay.findViewById(R.id.simpleSeekBar)).setProgress(150);
        assertEquals(150, layer.getImageAlpha());
        overlay.findViewById(R.id.save_img).performClick();
        finishTool(overlay);
        Bitmap out = shown();
        // The centre of the red half, 150/255 green laid over it.
        int c = out.getPixel(out.getWidth() / 4, out.getHeight() / 2);
        assertEquals(105, Color.red(c), 6);
        assertEquals(150, Color.green(c), 6);
    }

    @Test
    public void saveWritesTheShownPictureAndOpensPreview() throws Exception {
        second.findViewById(2131296466).performClick();
        waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
        Intent preview = shadowOf(second).getNextStartedActivity();
        assertEquals(Places_Preview_Screen.class.getName(), preview.getComponent().getClassName());
        java.io.File saved = new java.io.File(preview.getStringExtra("imgPath"));
        assertEquals(new java.io.File(second.getExternalMediaDirs()[0], second.getString(R.string.app_name)), saved.getParentFile());
        assertTrue(saved.getName().matches("Img_\\d{8}_\\d{6}\\.jpg"));
        Bitmap jpeg;
        try (java.io.FileInputStream in = new java.io.FileInputStream(saved)) {
            jpeg = android.graphics.BitmapFactory.decodeStream(in);
        }
        assertNotNull(jpeg);
        assertEquals(2.0, jpeg.getWidth() / (double) jpeg.getHeight(), 0.1);
        int left = jpeg.getPixel(jpeg.getWidth() / 4, jpeg.getHeight() / 2), right = jpeg.getPixel(jpeg.getWidth() * 3 / 4, jpeg.getHeight() / 2);
        assertTrue(Color.red(left) > 240 && Color.blue(left) < 15);
        assertTrue(Color.blue(right) > 240 && Color.red(right) < 15);
        assertTrue(second.isFinishing());
    }

    /** Maps picture coordinates x1,y1,x2,y2 into the splash view and strokes between them. */
    private static void splashStroke(Places_CustomClrSplashView view, float... pts) {
        view.imageMatrix.mapPoints(pts);
        stroke(view, new float[]{pts[0], pts[1]}, new float[]{pts[2], pts[3]});
    }

    private static void yes() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) dialog).getButton(-1).performClick();
        } else {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(-1).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void splashEraseColourToolSizeBarAndReset() {
        Places_ClrSplash_Screen splash = openTool(second.binding.splashButton, Places_ClrSplash_Screen.class);
        Places_CustomClrSplashView view = splash.findViewById(2131296558);
        ((android.widget.SeekBar) splash.findViewById(2131296988)).setProgress(0);
        assertEquals(50 / Places_CustomClrSplashView.scale, view.brushSize, 0.01);
        splash.findViewById(2131296434).performClick();
        splashStroke(view, 20, 20, 80, 20);
        splash.findViewById(2131296434).performClick();
        assertEquals(View.GONE, splash.findViewById(2131296501).getVisibility());
        splash.findViewById(2131296430).performClick();
        splashStroke(view, 20, 20, 45, 20);
        splash.findViewById(2131296430).performClick();
        // Colour: the picker opens on yellow; OK tints the brush at the opacity bar's 40.
        splash.findViewById(2131296429).performClick();
        yes();
        splashStroke(view, 20, 75, 80, 75);
        Bitmap out = view.displayBitmap;
        assertTrue(grey(out.getPixel(35, 20)));
        assertEquals(Color.RED, out.getPixel(70, 20));
        assertTrue(grey(out.getPixel(50, 48)));
        int tinted = out.getPixel(50, 75);
        assertEquals(255, Color.red(tinted), 2);
        assertEquals(40, Color.green(tinted), 3);
        splash.findViewById(2131296441).performClick();
        yes();
        assertTrue(grey(view.displayBitmap.getPixel(70, 20)));
    }

    private static Bitmap render(View view) {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(shot));
        return shot;
    }

    @Test
    public void blurEraseUndoRedo() {
        Places_Blur_Screen blur = openTool(second.binding.blurButton, Places_Blur_Screen.class);
        ShadowLooper.idleMainLooper();
        DrawingView view = blur.findViewById(R.id.blurDrawingView);
        int w = view.viewWidth, h = view.viewHeight;
        blur.findViewById(R.id.blurPanelButton).performClick();
        stroke(view, new float[]{w / 2f, 2}, new float[]{w / 2f, h / 2f});
        blur.findViewById(R.id.blurEraseButton).performClick();
        stroke(view, new float[]{w / 2f, 2}, new float[]{w / 2f, h / 8f});
        int x = w / 2 - 4;
        assertTrue(Color.blue(render(view).getPixel(x, h / 8)) < 10);
        assertTrue(Color.blue(render(view).getPixel(x, h * 7 / 16)) > 40);
        blur.findViewById(R.id.blurUndoButton).performClick();
        assertTrue(Color.blue(render(view).getPixel(x, h / 8)) > 40);
        blur.findViewById(R.id.blurRedoButton).performClick();
        assertTrue(Color.blue(render(view).getPixel(x, h / 8)) < 10);
        blur.findViewById(R.id.blurResetButton).performClick();
        yes();
        assertTrue(view.paths.isEmpty());
        assertTrue(Color.blue(render(view).getPixel(x, h * 7 / 16)) < 10);
    }

    @Test
    public void resetRestoresThePictureAndBackAsks() {
        Places_ClrSplash_Screen splash = openTool(second.binding.splashButton, Places_ClrSplash_Screen.class);
        splash.findViewById(2131296437).performClick();
        finishTool(splash);
        assertTrue(grey(shown().getPixel(50, 50)));
        second.findViewById(2131296450).performClick();
        yes();
        assertEquals(Color.RED, shown().getPixel(50, 50));
        assertEquals(Color.RED, Places_SecondEditing_Screen.editedBitmap.getPixel(50, 50));
        second.findViewById(2131296449).performClick();
        assertTrue(!second.isFinishing());
        yes();
        assertTrue(second.isFinishing());
    }

    @Test
    public void addPhotoCutsItAndEchoesItOnThePicture() throws Exception {
        Places_Background_Screen.enabled = false;
        Places_FirstEditing_Screen.returningFromEditor = false;
        Places_FreeHandCut_Screen.instance = null;
        // The camera's photo: white with a red disc (the person), written where the app asked.
        second.binding.effectsButton.performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.optionCamera).performClick();
        Intent capture = shadowOf(second).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        android.net.Uri output = capture.getParcelableExtra("output");
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        android.graphics.Paint red = new android.graphics.Paint();
        red.setColor(Color.RED);
        new android.graphics.Canvas(photo).drawCircle(200, 150, 75, red);
        try (java.io.OutputStream out = second.getContentResolver().openOutputStream(output)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        shadowOf(second).receiveResult(capture, Activity.RESULT_OK, new Intent());
        Places_FreeHandCut_Screen cut = openTool2(second, Places_FreeHandCut_Screen.class);
        ShadowLooper.idleMainLooper();
        cut.findViewById(R.id.btnFreeHand).performClick();
        ShadowLooper.idleMainLooper();
        Bitmap shownPhoto = ui.freehand.CropState.originalBitmap;
        float cx = shownPhoto.getWidth() / 2f, cy = shownPhoto.getHeight() / 2f, r = shownPhoto.getHeight() / 3f;
        float[][] diamond = {{cx, cy - r}, {cx + r, cy}, {cx, cy + r}, {cx - r, cy}, {cx, cy - r}};
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < diamond.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            cut.cutoutView.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, diamond[i][0], diamond[i][1], 0));
        }
        cut.cutoutView.dispatchTouchEvent(MotionEvent.obtain(t, t + 9, MotionEvent.ACTION_UP, cx, cy - r, 0));
        cut.findViewById(R.id.activityImageView).performClick();
        // The new photo is cut, not the composition: red disc on white, nothing blue.
        Bitmap cutOut = Places_FreeHandCut_Screen.sourceBitmap;
        int centre = cutOut.getPixel(cutOut.getWidth() / 2, cutOut.getHeight() / 2);
        assertTrue(Color.red(centre) > 240 && Color.green(centre) < 15);
        assertEquals(0, count(cutOut, c -> Color.blue(c) > 200 && Color.red(c) < 50));
        Places_EchoImg_Screen echo = openTool2(cut, Places_EchoImg_Screen.class);
        ShadowLooper.idleMainLooper();
        // Erase round trip: Done on the Erase screen hands its picture back to every copy.
        echo.findViewById(R.id.ivAction1).performClick();
        Places_EraseImg_Screen erase = openTool2(echo, Places_EraseImg_Screen.class);
        ShadowLooper.idleMainLooper();
        erase.findViewById(R.id.eraseDoneButton).performClick();
        pass(echo, erase);
        assertEquals(Places_EraseImg_Screen.cachedBitmap, Places_EchoImg_Screen.sourceBitmap);
        assertEquals(Places_EraseImg_Screen.cachedBitmap, ((BitmapDrawable) ((ImageView) echo.findViewById(2131296646)).getDrawable()).getBitmap());
        echo.findViewById(R.id.btnA1).performClick();
        echo.findViewById(R.id.flip).performClick();
        // Lock gives the copies the drag/pinch listener (moving them); the next tap takes it away.
        View copy = echo.findViewById(2131296646);
        echo.findViewById(R.id.ivLock).performClick();
        assertTrue(shadowOf(copy).getOnTouchListener() instanceof gesture.StickerTouchListener);
        echo.findViewById(R.id.ivLock).performClick();
        assertEquals(null, shadowOf(copy).getOnTouchListener());
        echo.findViewById(R.id.ivSave).performClick();
        assertTrue(echo.isFinishing());
        Bitmap echoed = Places_EchoImg_Screen.sourceBitmap;
        // The style lays fading copies of the square cut-out side by side.
        assertTrue(echoed.getWidth() > 1.3 * echoed.getHeight());
        pass(cut, echo);
        assertTrue(cut.isFinishing());
        pass(second, cut);
        assertEquals(echoed, ((BitmapDrawable) second.binding.animatedImage.getDrawable()).getBitmap());
    }

    private static <T extends Activity> T openTool2(Activity from, Class<T> screen) {
        Intent started = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static void pass(Activity to, Activity from) {
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    private static int count(Bitmap b, java.util.function.IntPredicate p) {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        int n = 0;
        for (int c : px) {
            if (p.test(c)) {
                n++;
            }
        }
        return n;
    }
}
