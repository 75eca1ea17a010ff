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
import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ui.freehand.CropState;

/** Issue 9: take or pick a photo, cut the person out (free-hand or auto) and hand it to the Erase screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CutOutJobTest.DecodingMedia.class)
public class CutOutJobTest {

    /** Robolectric's MediaStore.Images.Media.getBitmap gives a blank 100x100 bitmap; this decodes the picked file as Android does. */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws Exception {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    @Before
    public void resetStatics() {
        Places_Background_Screen.enabled = false;
        Places_Background_Screen.backgroundBitmap = null;
        Places_FirstEditing_Screen.keepEditing = false;
        Places_FirstEditing_Screen.returningFromEditor = false;
        Places_SecondEditing_Screen.isEditing = false;
        Places_FreeHandCut_Screen.instance = null;
        Places_FreeHandCut_Screen.maskBitmap = null;
        Places_FreeHandCut_Screen.sourceBitmap = null;
        Places_FreeHandCut_Screen.newbitmap = null;
        Places_FreeHandCut_Screen.isFreeHandActive = false;
        // FileProvider keeps the roots of the first test's data folder; each test has its own
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** A white photo with a solid red disc in the middle (the "person"). */
    private static Bitmap photo(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        Paint p = new Paint();
        p.setColor(Color.RED);
        c.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 4f, p);
        return b;
    }

    private static void write(Bitmap b, File f, Bitmap.CompressFormat format) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(format, 100, out);
        }
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    private static Places_FreeHandCut_Screen openCut(Intent intent) {
        Places_FreeHandCut_Screen cut = Robolectric.buildActivity(Places_FreeHandCut_Screen.class, intent).setup().get();
        idle();
        return cut;
    }

    private static void touch(Places_FreeHandCut_Screen cut, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        cut.cutoutView.dispatchTouchEvent(e);
        e.recycle();
    }

    private static boolean red(int c) {
        return Color.alpha(c) == 255 && Color.red(c) > 200 && Color.green(c) < 60 && Color.blue(c) < 60;
    }

    /** The photo goes in through the preview screen's Gallery button, as the user picks it. */
    private static Intent pick(Place_ImgPreview_Screen preview, File file) {
        preview.findViewById(R.id.galleryBg).performClick();
        Intent pickIntent = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
        shadowOf(preview).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return shadowOf(preview).getNextStartedActivity();
    }

    private static Places_FreeHandCut_Screen cutScreenWith(Bitmap photo) throws Exception {
        Place_ImgPreview_Screen preview = Robolectric.buildActivity(Place_ImgPreview_Screen.class).setup().get();
        File file = new File(preview.getCacheDir(), "picked.png");
        write(photo, file, Bitmap.CompressFormat.PNG);
        return openCut(pick(preview, file));
    }

    /** Auto cut: waits for the segmentation's worker thread and its result on the main thread. */
    private static void autoCut(Places_FreeHandCut_Screen cut) throws Exception {
        cut.findViewById(R.id.btnAuto).performClick();
        for (int i = 0; i < 100 && Places_FreeHandCut_Screen.maskBitmap == null && ShadowDialog.getLatestDialog() == cut.progressDialog; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    @Test
    public void cameraPhotoFreeHandCutReachesEraseWithTheDrawnShape() throws Exception {
        TestDevice.prepare(true);
        Place_ImgPreview_Screen preview = Robolectric.buildActivity(Place_ImgPreview_Screen.class).setup().get();
        preview.findViewById(R.id.cameraBg).performClick();
        Intent capture = shadowOf(preview).getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        Uri output = capture.getParcelableExtra("output");
        assertEquals(preview.getPackageName() + ".provider", output.getAuthority());
        File temp = new File(preview.getFilesDir(), output.getLastPathSegment());
        assertTrue(temp.exists());
        write(photo(800, 600), temp, Bitmap.CompressFormat.JPEG);
        shadowOf(preview).receiveResult(capture, Activity.RESULT_OK, new Intent());
        Intent next = shadowOf(preview).getNextStartedActivity();
        assertEquals(Places_FreeHandCut_Screen.class.getName(), next.getComponent().getClassName());
        assertTrue(preview.isFinishing());
        assertFalse(temp.exists());

        Places_FreeHandCut_Screen cut = openCut(next);
        cut.findViewById(R.id.btnFreeHand).performClick();
        idle();
        // the user draws a closed diamond around the middle of the shown photo
        float cx = CropState.originalBitmap.getWidth() / 2f, cy = CropState.originalBitmap.getHeight() / 2f;
        touch(cut, MotionEvent.ACTION_DOWN, cx, cy - 60);
        touch(cut, MotionEvent.ACTION_MOVE, cx + 60, cy);
        touch(cut, MotionEvent.ACTION_MOVE, cx, cy + 60);
        touch(cut, MotionEvent.ACTION_MOVE, cx - 60, cy);
        touch(cut, MotionEvent.ACTION_MOVE, cx, cy - 60);
        touch(cut, MotionEvent.ACTION_UP, cx, cy - 60);
        cut.findViewById(R.id.activityImageView).performClick();

        Intent erase = shadowOf(cut).getNextStartedActivity();
        assertEquals(Places_EraseImg_Screen.class.getName(), erase.getComponent().getClassName());
        Bitmap out = Places_FreeHandCut_Screen.sourceBitmap;
        assertEquals(120, out.getWidth(), 2);
        assertEquals(120, out.getHeight(), 2);
        assertTrue(red(out.getPixel(60, 60)));
        // the diamond's corners of the bounding box lie outside the drawn shape
        assertEquals(0, Color.alpha(out.getPixel(5, 5)));
        assertEquals(0, Color.alpha(out.getPixel(114, 114)));
    }

    @Test
    public void galleryPhotoAutoCutReachesEraseWithTheSegmentedShape() throws Exception {
        TestDevice.prepare(true);
        Places_FreeHandCut_Screen cut = cutScreenWith(photo(400, 300));
        autoCut(cut);
        assertNotNull(Places_FreeHandCut_Screen.maskBitmap);
        assertFalse(cut.progressDialog.isShowing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // Done ignores taps within 1 s of Auto
        cut.findViewById(R.id.activityImageView).performClick();

        Intent erase = shadowOf(cut).getNextStartedActivity();
        assertEquals(Places_EraseImg_Screen.class.getName(), erase.getComponent().getClassName());
        // the disc (radius 75 px of the photo, shown at 0.8 scale) on a transparent background
        Bitmap out = Places_FreeHandCut_Screen.sourceBitmap;
        assertEquals(120, out.getWidth(), 3);
        assertTrue(red(out.getPixel(out.getWidth() / 2, out.getHeight() / 2)));
        assertEquals(0, Color.alpha(out.getPixel(2, 2)));
        assertEquals(0, Color.alpha(out.getPixel(out.getWidth() - 3, 2)));
    }

    @Test
    public void autoCutNeedsTheNetworkAndABody() throws Exception {
        TestDevice.prepare(false);
        Bitmap blank = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        Places_FreeHandCut_Screen cut = cutScreenWith(blank);
        cut.findViewById(R.id.btnAuto).performClick();
        idle();
        assertEquals("Turn on internet to auto crop image", ShadowToast.getTextOfLatestToast());

        TestDevice.prepare(true);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        autoCut(cut);
        assertEquals(null, Places_FreeHandCut_Screen.maskBitmap);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.infoMessage);
        assertTrue(message.getText().toString().startsWith("Human body was not detected"));
    }

    @Test
    public void rotateAndFlipTurnThePhotoBeforeCutting() throws Exception {
        TestDevice.prepare(true);
        // red left half, blue right half
        Bitmap halves = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        halves.eraseColor(Color.BLUE);
        new Canvas(halves).drawRect(0, 0, 150, 200, paint(Color.RED));
        Places_FreeHandCut_Screen cut = cutScreenWith(halves);
        cut.findViewById(R.id.imgRotate).performClick();
        Bitmap turned = CropState.originalBitmap;
        assertTrue(turned.getHeight() > turned.getWidth());
        assertTrue(red(turned.getPixel(turned.getWidth() / 2, 5)));
        // the first rotate switched flipping to vertical: red goes to the bottom
        cut.findViewById(R.id.imgFlip).performClick();
        Bitmap flipped = CropState.originalBitmap;
        assertTrue(red(flipped.getPixel(flipped.getWidth() / 2, flipped.getHeight() - 5)));
        assertTrue(CropState.paths.isEmpty());
    }

    @Test
    public void backAsksThenGoesHome() throws Exception {
        TestDevice.prepare(true);
        Places_FreeHandCut_Screen cut = cutScreenWith(photo(400, 300));
        cut.findViewById(R.id.imgBack).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("Do you want to go back without crop image?", message.getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Places_Background_Screen.class.getName(), shadowOf(cut).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cut.isFinishing());
        assertFalse(Places_Background_Screen.enabled);
    }

    @Test
    public void sharedImageOpensFreeHandCut() throws Exception {
        TestDevice.prepare(true);
        File file = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "shared.png");
        write(photo(400, 300), file, Bitmap.CompressFormat.PNG);
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
                .setClass(org.robolectric.RuntimeEnvironment.getApplication(), Places_FreeHandCut_Screen.class);
        openCut(send);
        Bitmap shown = CropState.originalBitmap;
        assertEquals(4 * shown.getHeight(), 3 * shown.getWidth(), 4);
        assertTrue(red(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)));
        assertEquals(Color.WHITE, shown.getPixel(3, 3));
    }

    @Test
    public void photosAreTurnedUprightHalvedOrRefused() throws Exception {
        TestDevice.prepare(true);
        // camera: each side halved, then turned by the EXIF orientation (90: the red left half goes on top)
        Bitmap halves = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
        halves.eraseColor(Color.BLUE);
        new Canvas(halves).drawRect(0, 0, 40, 40, paint(Color.RED));
        Place_ImgPreview_Screen preview = Robolectric.buildActivity(Place_ImgPreview_Screen.class).setup().get();
        File temp = camera(preview, halves, ExifInterface.ORIENTATION_ROTATE_90);
        Bitmap photo = Places_Background_Screen.backgroundBitmap;
        assertEquals(20, photo.getWidth());
        assertEquals(40, photo.getHeight());
        assertTrue(red(photo.getPixel(10, 5)));
        assertFalse(red(photo.getPixel(10, 35)));
        assertFalse(temp.exists());
        assertNotNull(shadowOf(preview).getNextStartedActivity());

        // a camera file that is no image
        Places_Background_Screen.backgroundBitmap = null;
        preview = Robolectric.buildActivity(Place_ImgPreview_Screen.class).setup().get();
        temp = camera(preview, null, 0);
        assertEquals("Invalid image", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Places_Background_Screen.backgroundBitmap);
        assertFalse(temp.exists());

        // gallery: halved once when a side is over 2500 px; a file that is no image is refused
        preview = Robolectric.buildActivity(Place_ImgPreview_Screen.class).setup().get();
        File big = new File(preview.getCacheDir(), "big.png");
        write(Bitmap.createBitmap(3000, 100, Bitmap.Config.ARGB_8888), big, Bitmap.CompressFormat.PNG);
        assertNotNull(pick(preview, big));
        assertEquals(1500, Places_Background_Screen.backgroundBitmap.getWidth());
        assertEquals(50, Places_Background_Screen.backgroundBitmap.getHeight());
        preview = Robolectric.buildActivity(Place_ImgPreview_Screen.class).setup().get();
        File text = new File(preview.getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("no image".getBytes());
        }
        assertEquals(null, pick(preview, text));
        assertEquals("Image not supported, select another image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void freeHandCropIsClampedToThePhotoAndATapKeepsTheWholePhoto() throws Exception {
        TestDevice.prepare(true);
        Places_FreeHandCut_Screen cut = cutScreenWith(photo(400, 300));
        cut.findViewById(R.id.btnFreeHand).performClick();
        idle();
        Bitmap shown = CropState.originalBitmap;
        // a tap draws no area: Done hands on the whole shown photo
        touch(cut, MotionEvent.ACTION_DOWN, 50, 50);
        touch(cut, MotionEvent.ACTION_UP, 50, 50);
        cut.findViewById(R.id.activityImageView).performClick();
        assertEquals(shown, Places_FreeHandCut_Screen.sourceBitmap);
        assertEquals(Places_EraseImg_Screen.class.getName(), shadowOf(cut).getNextStartedActivity().getComponent().getClassName());

        // a path running past the left and bottom edges is cut at the photo's edges
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        touch(cut, MotionEvent.ACTION_DOWN, -20, 100);
        touch(cut, MotionEvent.ACTION_MOVE, 150, 100);
        touch(cut, MotionEvent.ACTION_MOVE, 150, 300);
        touch(cut, MotionEvent.ACTION_MOVE, -20, 300);
        touch(cut, MotionEvent.ACTION_UP, -20, 300);
        cut.findViewById(R.id.activityImageView).performClick();
        Bitmap out = Places_FreeHandCut_Screen.sourceBitmap;
        assertEquals(150, out.getWidth());
        assertEquals(shown.getHeight() - 100, out.getHeight());
        assertEquals(Color.WHITE, out.getPixel(75, 70));
    }

    /** Camera button, then the camera app writes the given photo (null: a file that is no image) with that EXIF orientation. */
    private static File camera(Place_ImgPreview_Screen preview, Bitmap photo, int orientation) throws Exception {
        preview.findViewById(R.id.cameraBg).performClick();
        Intent capture = shadowOf(preview).getNextStartedActivity();
        File temp = new File(preview.getFilesDir(), ((Uri) capture.getParcelableExtra("output")).getLastPathSegment());
        if (photo == null) {
            try (FileOutputStream out = new FileOutputStream(temp)) {
                out.write("no image".getBytes());
            }
        } else {
            write(photo, temp, Bitmap.CompressFormat.JPEG);
            ExifInterface exif = new ExifInterface(temp.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            exif.saveAttributes();
        }
        shadowOf(preview).receiveResult(capture, Activity.RESULT_OK, new Intent());
        return temp;
    }

    private static Paint paint(int color) {
        Paint p = new Paint();
        p.setColor(color);
        return p;
    }
}
