package com.garromex.famouseplacesbackgroundedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import ui.freehand.CropState;

/** Take or pick a photo, cut the person out (free-hand or auto) and hand it to the Erase screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CutOutJobTest.DecodingMedia.class)
public class CutOutJobTest {

    /** Robolectric's MediaStore getBitmap gives a blank 100x100 bitmap; this one decodes the file. */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMedia {
        /**
         * Only the photo is decoded. decodeStream gives null for bytes that are no image, so the
         * refusal tests see that null, not a blank bitmap.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws Exception {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /**
     * Screens hand data to each other through static fields that outlive any one activity, so each
     * test starts from these values instead of whatever the last test left behind.
     */
    @Before
    public void resetStatics() {
        Places_Background_Screen.enabled = false;
        Places_Background_Screen.backgroundBitmap = null;
        Places_FirstEditing_Screen.keepEditing = false;
        Places_FirstEditing_Screen.returningFromEditor = false;
        Places_SecondEditing_Screen.isEditing = false;
        Places_FreeHandCut_Screen.maskBitmap = null;
        Places_FreeHandCut_Screen.sourceBitmap = null;
        Places_FreeHandCut_Screen.autoCutActive = false;
        // Online by default; the network test turns this off and on itself.
        TestDevice.prepare(true);
    }

    /** White, with a red disc in the middle (the "person"); or red left half, blue right half. */
    private static Bitmap photo(int w, int h, boolean halves) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // For halves, blue is the base and only the left half is painted red.
        b.eraseColor(halves ? Color.BLUE : Color.WHITE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        if (halves) {
            new Canvas(b).drawRect(0, 0, w / 2f, h, red);
        } else {
            // The disc is centred with a radius of a quarter of the shorter side: 800x600 gives
            // radius 150 at (400, 300).
            new Canvas(b).drawCircle(w / 2f, h / 2f, Math.min(w, h) / 4f, red);
        }
        return b;
    }

    /** White, with a red block (the "person") from (left, top) up to (right, bottom). */
    private static Bitmap person(int w, int h, int left, int top, int right, int bottom) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // Right and bottom are exclusive, so person(320, 213, 0, 0, 100, 150) paints exactly
        // 100x150 pixels, the size assertWholePerson checks.
        new Canvas(b).drawRect(left, top, right, bottom, red);
        return b;
    }

    /** The cut-out is the whole block, every pixel of it opaque red. */
    private static void assertWholePerson(Bitmap out, int w, int h) {
        assertEquals(w, out.getWidth());
        assertEquals(h, out.getHeight());
        int[] pixels = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            // The message gives x,y: with w = 100, index 250 reads "pixel 50,2".
            assertTrue("pixel " + i % w + "," + i / w, red(pixels[i]));
        }
    }

    private static boolean red(int c) {
        // The ranges allow for JPEG and scaling drift; alpha must be 255, so a transparent pixel
        // never counts as red.
        return Color.alpha(c) == 255 && Color.red(c) > 200 && Color.green(c) < 60 && Color.blue(c) < 60;
    }

    /** Writes the photo, or (null) a file that is no image. */
    private static File write(Bitmap b, File f) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            if (b == null) {
                // Bytes that no decoder accepts, for the refused-image cases.
                out.write("no image".getBytes());
            } else {
                // PNG keeps colours exact; JPEG, even at quality 100, is lossy, hence the
                // tolerances in red().
                b.compress(f.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
            }
        }
        return f;
    }

    private static void idle() {
        // Runs what is posted now and anything delayed by up to 200 ms.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    private static Place_ImgPreview_Screen preview() {
        return Robolectric.buildActivity(Place_ImgPreview_Screen.class).setup().get();
    }

    /** Camera button; the camera app writes the photo to the FileProvider uri, with that EXIF orientation. */
    private static File camera(Place_ImgPreview_Screen preview, Bitmap photo, int orientation) throws Exception {
        preview.findViewById(R.id.cameraBg).performClick();
        Intent capture = shadowOf(preview).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo must go through the app's own FileProvider authority.
        assertEquals(preview.getPackageName() + ".provider", output.getAuthority());
        // Written under filesDir with the uri's file name, where the screen reads it back; the
        // screen must delete it afterwards.
        File temp = write(photo, new File(preview.getFilesDir(), output.getLastPathSegment()));
        // 0 leaves the EXIF data untouched.
        if (orientation != 0) {
            ExifInterface exif = new ExifInterface(temp.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            exif.saveAttributes();
        }
        // The result carries no data, so the screen has to read the photo from the uri it asked
        // for.
        shadowOf(preview).receiveResult(capture, Activity.RESULT_OK, new Intent());
        return temp;
    }

    /** Gallery button; the user picks the file. Returns the next screen started, if any. */
    private static Intent pick(Place_ImgPreview_Screen preview, File file) {
        preview.findViewById(R.id.galleryBg).performClick();
        Intent pickIntent = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
        shadowOf(preview).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Null when the screen refuses the file and starts nothing.
        return shadowOf(preview).getNextStartedActivity();
    }

    private static Places_FreeHandCut_Screen openCut(Intent intent) {
        Places_FreeHandCut_Screen cut = Robolectric.buildActivity(Places_FreeHandCut_Screen.class, intent).setup().get();
        idle();
        return cut;
    }

    private static Places_FreeHandCut_Screen cutScreenWith(Bitmap photo) throws Exception {
        Place_ImgPreview_Screen preview = preview();
        return openCut(pick(preview, write(photo, new File(preview.getCacheDir(), "picked.png"))));
    }

    /** Free-hand: the finger goes through the points, the last one back at the first. */
    private static void draw(Places_FreeHandCut_Screen cut, float... xy) {
        for (int i = 0; i < xy.length; i += 2) {
            // The first point is DOWN, the last UP, the rest MOVE. Callers repeat the closing
            // point so it arrives both as a move and as the UP; two equal points make a plain tap.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(0, 0, action, xy[i], xy[i + 1], 0);
            cut.cutoutView.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** A finger on Done (it ignores taps within 1 s of the last one); the cut-out goes to the Erase screen. */
    private static Bitmap done(Places_FreeHandCut_Screen cut) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestDevice.tap(cut.findViewById(R.id.activityImageView));
        assertEquals(Places_EraseImg_Screen.class.getName(), shadowOf(cut).getNextStartedActivity().getComponent().getClassName());
        // The cut-out is read from the static field the Erase screen takes it from.
        return Places_FreeHandCut_Screen.sourceBitmap;
    }

    /** Auto: waits for the segmentation's worker thread and its result on the main thread. */
    private static void autoCut(Places_FreeHandCut_Screen cut) throws Exception {
        cut.findViewById(R.id.btnAuto).performClick();
        idle(); // the Auto task runs and shows this screen's progress dialog
        // Gives up after 100 × 50 ms = 5 s. It also stops when the mask is set, or when another
        // dialog has replaced the progress dialog, as the no-body message does.
        for (int i = 0; i < 100 && Places_FreeHandCut_Screen.maskBitmap == null && ShadowDialog.getLatestDialog() == cut.progressDialog; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    @Test
    public void cameraPhotoFreeHandCutReachesEraseWithTheDrawnShape() throws Exception {
        Place_ImgPreview_Screen preview = preview();
        File temp = camera(preview, photo(800, 600, false), 0);
        Intent next = shadowOf(preview).getNextStartedActivity();
        assertEquals(Places_FreeHandCut_Screen.class.getName(), next.getComponent().getClassName());
        assertTrue(preview.isFinishing());
        assertFalse(temp.exists());

        Places_FreeHandCut_Screen cut = openCut(next);
        cut.findViewById(R.id.btnFreeHand).performClick();
        idle();
        float x = CropState.originalBitmap.getWidth() / 2f, y = CropState.originalBitmap.getHeight() / 2f;
        // Corners 60 from the centre, so the cut-out's bounding box is 120x120; the checks allow 2
        // px of rounding.
        draw(cut, x, y - 60, x + 60, y, x, y + 60, x - 60, y, x, y - 60, x, y - 60); // a diamond
        Bitmap out = done(cut);
        assertEquals(120, out.getWidth(), 2);
        assertEquals(120, out.getHeight(), 2);
        // (60, 60) is the centre of that box.
        assertTrue(red(out.getPixel(60, 60)));
        // the corners of its bounding box lie outside the diamond
        assertEquals(0, Color.alpha(out.getPixel(5, 5)));
        assertEquals(0, Color.alpha(out.getPixel(114, 114)));
    }

    @Test
    public void freeHandCropStaysInsideThePhotoAndATapOrAFlatLineKeepsItWhole() throws Exception {
        Places_FreeHandCut_Screen cut = cutScreenWith(photo(400, 300, false));
        cut.findViewById(R.id.btnFreeHand).performClick();
        idle();
        Bitmap shown = CropState.originalBitmap;
        draw(cut, 50, 50, 50, 50);
        // Bitmap has no equals of its own, so this checks that the shown photo itself is handed on
        // uncut, not a copy.
        assertEquals(shown, done(cut));
        draw(cut, 50, 100, 200, 100, 200, 100);
        assertEquals(shown, done(cut));
        // a path running past the left and bottom edges is cut at the photo's edges
        draw(cut, -20, 100, 150, 100, 150, 300, -20, 300, -20, 300);
        Bitmap out = done(cut);
        assertEquals(150, out.getWidth());
        assertEquals(shown.getHeight() - 100, out.getHeight());
        // This maps to photo pixel (75, 170), 125 px left of the disc's centre at (200, 150), past
        // its radius of 75.
        assertEquals(Color.WHITE, out.getPixel(75, 70));
    }

    @Test
    public void galleryPhotosAutoCutReachEraseWholeEachWithItsOwnMask() throws Exception {
        // 320x213 is shown 1:1 (odd height); the person touches the top and left edges
        Places_FreeHandCut_Screen cut = cutScreenWith(person(320, 213, 0, 0, 100, 150));
        autoCut(cut);
        assertNotNull(Places_FreeHandCut_Screen.maskBitmap);
        assertWholePerson(done(cut), 100, 150);
        // Free hand, then Auto again: the kept mask is shown and Done takes the tap
        cut.findViewById(R.id.btnFreeHand).performClick();
        // Lets the 1 s Done guard and any pending work run out before Auto.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        autoCut(cut);
        assertWholePerson(done(cut), 100, 150);
        // the next photo, whose person touches the right and bottom edges, is cut with its own mask
        cut = cutScreenWith(person(320, 213, 250, 90, 320, 213));
        autoCut(cut);
        assertWholePerson(done(cut), 70, 123);
    }

    @Test
    public void autoCutNeedsTheNetworkAndABody() throws Exception {
        // Offline first: Auto must refuse with a toast before doing any segmentation.
        TestDevice.prepare(false);
        Bitmap background = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        background.eraseColor(Color.WHITE); // nothing but background
        Places_FreeHandCut_Screen cut = cutScreenWith(background);
        cut.findViewById(R.id.btnAuto).performClick();
        idle();
        assertEquals("Turn on internet to auto crop image", ShadowToast.getTextOfLatestToast());

        TestDevice.prepare(true);
        // Online again; the idle clears the toast and the tap guard.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        autoCut(cut);
        assertEquals(null, Places_FreeHandCut_Screen.maskBitmap);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.infoMessage);
        assertTrue(message.getText().toString().startsWith("Human body was not detected"));
    }

    @Test
    public void rotateAndFlipTurnThePhotoBeforeCutting() throws Exception {
        Places_FreeHandCut_Screen cut = cutScreenWith(photo(300, 200, true));
        // The 300x200 photo turns portrait, with its red left half on top.
        cut.findViewById(R.id.imgRotate).performClick();
        Bitmap turned = CropState.originalBitmap;
        assertTrue(turned.getHeight() > turned.getWidth());
        assertTrue(red(turned.getPixel(turned.getWidth() / 2, 5)));
        // a rotate switches Flip to vertical: red goes to the bottom
        cut.findViewById(R.id.imgFlip).performClick();
        Bitmap flipped = CropState.originalBitmap;
        assertTrue(red(flipped.getPixel(flipped.getWidth() / 2, flipped.getHeight() - 5)));
    }

    @Test
    public void backAsksThenGoesHome() throws Exception {
        Places_FreeHandCut_Screen cut = cutScreenWith(photo(400, 300, false));
        cut.findViewById(R.id.imgBack).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("Do you want to go back without crop image?", message.getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Places_Background_Screen.class.getName(), shadowOf(cut).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cut.isFinishing());
        // home, started again later (its places already unpacked), closes the cut screen open then
        Places_FreeHandCut_Screen next = cutScreenWith(photo(400, 300, false));
        // With the places marked unpacked, Background setup goes straight on and finishes the open
        // cut screen.
        next.getSharedPreferences("SAVED_DATA", 0).edit().putBoolean("setAllAssetsSave", true).commit();
        Robolectric.buildActivity(Places_Background_Screen.class).setup();
        assertTrue(next.isFinishing());
    }

    @Test
    public void sharedImageOpensFreeHandCut() throws Exception {
        File file = write(photo(400, 300, false), new File(RuntimeEnvironment.getApplication().getCacheDir(), "shared.png"));
        openCut(new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
                .setClass(RuntimeEnvironment.getApplication(), Places_FreeHandCut_Screen.class));
        Bitmap shown = CropState.originalBitmap;
        // The 4:3 aspect of the 400x300 photo is kept, within 4 px.
        assertEquals(4 * shown.getHeight(), 3 * shown.getWidth(), 4);
        assertTrue(red(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)));
        assertEquals(Color.WHITE, shown.getPixel(3, 3));
    }

    @Test
    public void photosAreHalvedTurnedUprightOrRefused() throws Exception {
        // camera: each side halved, then turned by EXIF (90: the red left half goes on top)
        Place_ImgPreview_Screen preview = preview();
        // 80x40 is halved to 40x20, then turned by 90° to 20x40.
        File temp = camera(preview, photo(80, 40, true), ExifInterface.ORIENTATION_ROTATE_90);
        Bitmap photo = Places_Background_Screen.backgroundBitmap;
        assertEquals(20, photo.getWidth());
        assertEquals(40, photo.getHeight());
        // Red on top (10, 5) and blue at the bottom (10, 35) show which way it turned.
        assertTrue(red(photo.getPixel(10, 5)));
        assertFalse(red(photo.getPixel(10, 35)));
        assertNotNull(shadowOf(preview).getNextStartedActivity());

        Places_Background_Screen.backgroundBitmap = null;
        // Null writes no image: the screen must refuse it, leave the static unset and still delete
        // the temp file.
        temp = camera(preview(), null, 0);
        assertEquals("Invalid image", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Places_Background_Screen.backgroundBitmap);
        assertFalse(temp.exists());

        // gallery: halved once when a side is over 2500 px
        preview = preview();
        // 3000x100 becomes 1500x50. At 1500 no side is over 2500, so it is halved only once.
        assertNotNull(pick(preview, write(Bitmap.createBitmap(3000, 100, Bitmap.Config.ARGB_8888), new File(preview.getCacheDir(), "big.png"))));
        assertEquals(1500, Places_Background_Screen.backgroundBitmap.getWidth());
        assertEquals(50, Places_Background_Screen.backgroundBitmap.getHeight());
        preview = preview();
        // Nothing is started for a file that does not decode.
        assertEquals(null, pick(preview, write(null, new File(preview.getCacheDir(), "notes.png"))));
        assertEquals("Image not supported, select another image", ShadowToast.getTextOfLatestToast());
    }
}
