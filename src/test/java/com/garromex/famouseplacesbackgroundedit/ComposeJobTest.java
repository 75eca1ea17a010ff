/*
 * Robolectric tests of the first editor screen. Each test rebuilds the state earlier screens leave
 * behind in static fields (the selected place path, the Erase screen's cut-out, optionally the
 * unpacked asset zip), opens the editor, and then drives it with clicks, touches and dialogs. It
 * checks views, static fields, toasts, started intents and pixels. Static fields survive between
 * tests, so reset runs first each time. Work posted to the main looper runs only when a test idles
 * it.
 */
package com.garromex.famouseplacesbackgroundedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.ui.TextStickerView;
import app.sticker.StickerActionHandler;

import ui.freehand.CropState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Composing the cut-out onto the place on Places_FirstEditing_Screen. */
@RunWith(RobolectricTestRunner.class)
public class ComposeJobTest {
    /**
     * These are the place colour and the colour of the cut-out's filled half; near() compares
     * pixels against them channel by channel.
     */
    static final int BLUE = Color.rgb(0, 0, 200);
    static final int RED = Color.rgb(200, 0, 0);

    @Before
    public void reset() {
        // These are static on the screen class, so a value left by one test would otherwise leak
        // into the next.
        Places_FirstEditing_Screen.activeTextView = null;
        Places_FirstEditing_Screen.backgroundRequested = Places_FirstEditing_Screen.backgroundReset = false;
    }

    /** What the app has before this screen: the place picked in the browser and the Erase screen's cut-out. */
    Places_FirstEditing_Screen open() throws Exception {
        return open(true);
    }

    /** unpacked: the home screen has unpacked PlacesAssetsData (a photo shared into a fresh install comes before it). */
    Places_FirstEditing_Screen open(boolean unpacked) throws Exception {
        TestDevice.prepare(true);
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        // Each zip entry is copied under filesDir with its relative path kept; a directory entry
        // only creates its folder.
        if (unpacked) try (ZipInputStream zip = new ZipInputStream(RuntimeEnvironment.getApplication().getAssets().open("PlacesAssetsData.zip"))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                File out = new File(files, e.getName());
                if (e.isDirectory()) { out.mkdirs(); continue; }
                // Parent folders are created here too, because a file entry can come before, or
                // without, its directory entry.
                out.getParentFile().mkdirs();
                try (FileOutputStream o = new FileOutputStream(out)) { zip.transferTo(o); }
            }
        }
        // The place is a 200x200 solid BLUE picture, so any uncovered background pixel reads BLUE.
        Places_Background_Screen.selectedImagePath = picture(files, "place.png", BLUE);
        // The cut-out is 100x100: columns 0 to 49 are RED and the rest stays transparent.
        Bitmap cut = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 50; x++) for (int y = 0; y < 100; y++) cut.setPixel(x, y, RED);
        Places_EraseImg_Screen.cachedBitmap = cut;
        new StickerActionHandler(Robolectric.buildActivity(Places_Background_Screen.class).get()); // the home screen's prefs
        // setup() runs create, start and resume, so the screen reads the static fields set above
        // as it opens.
        return Robolectric.buildActivity(Places_FirstEditing_Screen.class).setup().get();
    }

    /**
     * Writes a solid 200x200 PNG and returns its absolute path; PNG is lossless, so the quality
     * argument has no effect.
     */
    static String picture(File dir, String name, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(dir, name);
        try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
        return f.getAbsolutePath();
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    static void click(Places_FirstEditing_Screen a, int id) {
        a.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper before the caller checks the
        // outcome.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Each channel may differ by at most 11; alpha is not compared.
     */
    static boolean near(int c, int r, int g, int b) {
        return Math.abs(Color.red(c) - r) < 12 && Math.abs(Color.green(c) - g) < 12 && Math.abs(Color.blue(c) - b) < 12;
    }

    @Test
    public void composeCutOutTextAndStickerOverThePlace() throws Exception {
        Places_FirstEditing_Screen a = open();
        View img = a.findViewById(R.id.editImage);
        // 1. drag the cut-out, then half its opacity
        touch(img, MotionEvent.ACTION_DOWN, 100, 100);
        touch(img, MotionEvent.ACTION_MOVE, 130, 140);
        // The cut-out follows the finger: the move is 140 - 100 = 40 px down, and the 30 px to the
        // right is used in the save checks below.
        assertEquals(40f, img.getTranslationY(), 0.5f);
        ((SeekBar) a.findViewById(R.id.alphaBar)).setProgress(128);
        // 2. brightness 0.5, contrast 2.0 (its bar + 40), saturation 0 (each bar's filter runs on a thread, then on the UI thread)
        click(a, R.id.adjustButton);
        int[][] bars = {{R.id.brightnessBar, 50}, {R.id.contrastBar, 160}, {R.id.saturationBar, 0}};
        for (int[] bar : bars) {
            // Each filter ends by replacing the image view's drawable. The loop polls up to 100
            // times, 20 ms apart (about two seconds), until the drawable object changes; the sleep
            // lets the worker thread finish and the idle delivers its posted result.
            Drawable before = Places_FirstEditing_Screen.binding.imageView.getDrawable();
            ((SeekBar) a.findViewById(bar[0])).setProgress(bar[1]);
            for (int i = 0; i < 100 && Places_FirstEditing_Screen.binding.imageView.getDrawable() == before; i++) { Thread.sleep(20); ShadowLooper.idleMainLooper(); }
        }
        // 3. flip keeps the bars: red (200, 0, 0) -> (101, 1, 1) -> (203, 3, 3) -> its luminance as grey, now on the right
        TestDevice.tap(a.findViewById(R.id.flipButton));
        Bitmap shown = ((BitmapDrawable) Places_FirstEditing_Screen.binding.imageView.getDrawable()).getBitmap();
        // After the flip, (90, 10) lies in the coloured half. 46 is 0.213·203 + 0.715·3 + 0.072·3
        // rounded, the grey of (203, 3, 3).
        assertTrue(near(shown.getPixel(90, 10), 46, 46, 46));
        // (10, 10) lies in the transparent half, which must stay exactly transparent through every
        // filter and the flip.
        assertEquals(Color.TRANSPARENT, shown.getPixel(10, 10));
        // 4. text: empty is refused, then "Hi" becomes a sticker that a tap makes active
        click(a, R.id.textButton);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.textConfirmButton).performClick();
        // Confirming an empty field gives this toast and adds no sticker.
        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.editText)).setText("Hi");
        d.findViewById(R.id.textConfirmButton).performClick();
        ShadowLooper.idleMainLooper();
        TextStickerView text = (TextStickerView) a.textStickers.get(0);
        Places_FirstEditing_Screen.activeTextView = null; // a tap makes it active again
        text.performClick();
        assertEquals(text, Places_FirstEditing_Screen.activeTextView);
        View slider = a.findViewById(R.id.colorSlider);
        // A tap at x = 1, the slider's left end, must colour the active text white; the test
        // asserts it.
        touch(slider, MotionEvent.ACTION_DOWN, 1, 5);
        touch(slider, MotionEvent.ACTION_UP, 1, 5);
        assertEquals(Color.WHITE, text.getCurrentTextColor());
        click(a, R.id.fontButton);
        ((RecyclerView) a.findViewById(R.id.fontRecycler)).getChildAt(1).findViewById(R.id.label).performClick();
        assertEquals(a.typefaces.get(1), text.textView.getTypeface());
        // 5. a sticker from PlacesAssetsData/Sticker
        click(a, R.id.stickerButton);
        ((RecyclerView) a.findViewById(R.id.stickerRecycler)).getChildAt(0).findViewById(R.id.imagebackground).performClick();
        ShadowLooper.idleMainLooper();
        // the header's share button shares the app's store link, as the home menu's Share does
        TestDevice.tap(a.findViewById(R.id.editShareButton));
        // The share button starts a chooser that wraps the actual share intent, which is read from
        // EXTRA_INTENT below.
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("Share using", share.getStringExtra(Intent.EXTRA_TITLE));
        // The shared text ends with the store's web link built from the package name, the same
        // address rateApp falls back to.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith("http://play.google.com/store/apps/details?id=" + a.getPackageName()));
        // 8. save: the composition goes to the second editor
        click(a, R.id.editSaveButton);
        assertEquals(Places_SecondEditing_Screen.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The saved composition is read from a static field.
        Bitmap out = Places_FirstEditing_Screen.capturedBitmap;
        // the cut-out is fitted (286 px, 17 px in) and moved by (30, 40); flipped, its grey half is on the right,
        // at half opacity over the blue place
        assertTrue(near(out.getPixel(300, 250), 23, 23, 123));
        // (100, 250) falls on the transparent half of the flipped cut-out, so the blue place shows
        // unchanged.
        assertTrue(near(out.getPixel(100, 250), 0, 0, 200));
        // y = 20 is above the moved cut-out's top (17 + 40 = 57), so only the place shows there.
        assertTrue(near(out.getPixel(300, 20), 0, 0, 200));
        assertTrue(near(out.getPixel(160, 143), 229, 57, 53));
        int white = 0;
        // The white text chosen earlier must leave more than 100 exactly white pixels in the top
        // 120 rows.
        for (int x = 0; x < out.getWidth(); x++) for (int y = 0; y < 120; y++) if (out.getPixel(x, y) == Color.WHITE) white++;
        assertTrue(white > 100);
    }

    /** Background: the place browser opens in pick mode; a pick replaces the place, back keeps it. */
    @Test
    public void backgroundPickRoundTrip() throws Exception {
        Places_FirstEditing_Screen a = open();
        // These are set once, before the home screens the loop builds.
        RuntimeEnvironment.getApplication().getSharedPreferences("SAVED_DATA", 0).edit().putBoolean("setAllAssetsSave", true).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        for (int mode : new int[]{0, 1, 2}) { // back, a picture of the home list, a picture of a country's grid
            boolean pick = mode > 0;
            click(a, R.id.backgroundButton);
            ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(Places_Background_Screen.class.getName(), req.intent.getComponent().getClassName());
            Places_Background_Screen home = Robolectric.buildActivity(Places_Background_Screen.class, req.intent).setup().get();
            // When the editor opens the home screen to pick a background, the create button must
            // be hidden.
            assertEquals(View.GONE, home.findViewById(R.id.createBtn).getVisibility());
            if (pick) {
                ViewGroup category = (ViewGroup) ((RecyclerView) home.findViewById(R.id.categoryList)).getChildAt(0);
                RecyclerView row = category.findViewById(R.id.categoryItemList);
                (mode == 1 ? row.getChildAt(0).findViewById(R.id.makeDesign) : category.findViewById(R.id.categoryContainer)).performClick();
            } else {
                home.findViewById(R.id.backBtn).performClick();
            }
            // Back and both kinds of pick must all finish the home screen.
            assertTrue(home.isFinishing());
            if (mode == 2) { // the grid opens on top; the editor gets the home list's answer once the grid has closed
                Places_BgSecond_Screen grid = Robolectric.buildActivity(Places_BgSecond_Screen.class, shadowOf(home).getNextStartedActivity()).setup().get();
                RecyclerView cells = grid.findViewById(R.id.categoryGrid);
                // The grid is measured and laid out by hand at 480x800 so that it binds its cells
                // and getChildAt(4), the fifth cell, exists.
                cells.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                cells.layout(0, 0, 480, 800);
                cells.getChildAt(4).findViewById(R.id.placeGridImage).performClick();
                assertTrue(grid.isFinishing());
                assertTrue(Places_Background_Screen.selectedImagePath.endsWith("_place_5.jpg"));
            }
            // The home screen's result code and intent are delivered to the editor's pending
            // request, as if the home screen had just returned.
            shadowOf(a).receiveResult(req.intent, shadowOf(home).getResultCode(), shadowOf(home).getResultIntent());
            assertFalse(Places_FirstEditing_Screen.backgroundRequested);
            Bitmap bg = ((BitmapDrawable) Places_FirstEditing_Screen.binding.backgroundView.getDrawable()).getBitmap();
            // A pick must show the top-left pixel of the picked file; back must leave the BLUE
            // place in place.
            int want = pick ? BitmapFactory.decodeFile(Places_Background_Screen.selectedImagePath).getPixel(0, 0) : BLUE;
            assertEquals(want, bg.getPixel(0, 0));
        }
        // The last round picks from a country grid, so the path must lie under the unpacked
        // category folder.
        assertTrue(Places_Background_Screen.selectedImagePath.contains("/PlacesAssetsData/category/"));
    }

    /** Options (gallery, camera) send a new photo through the cut and Erase to the editor, after a save too; Erase and Free-hand re-edit and bring back the cut-out; back asks. */
    @Test
    public void optionsReEditAndBack() throws Exception {
        Places_FirstEditing_Screen a = open();
        File files = a.getFilesDir();
        TestDevice.tap(a.findViewById(R.id.editSaveButton));
        // The save's started intent is consumed here so that later getNextStartedActivity calls
        // return the cut screen.
        shadowOf(a).getNextStartedActivity();
        Intent cut = null;
        for (int opt : new int[]{R.id.optionGallery, R.id.optionCamera}) {
            click(a, R.id.photoOptionsButton);
            ShadowDialog.getLatestDialog().findViewById(opt).performClick();
            ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
            Intent data = new Intent();
            if (opt == R.id.optionCamera) {
                assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, req.intent.getAction());
                // For the camera the test writes the file the app reads itself, under the name
                // StickerActionHandler reports.
                picture(files, "temp" + StickerActionHandler.getCameraFileName() + ".jpg", RED);
            } else {
                data.setData(Uri.fromFile(new File(picture(files, "pick.png", RED))));
            }
            // It is cleared first, so the check below sees the bitmap that this result produced.
            Places_Background_Screen.backgroundBitmap = null;
            shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, data);
            Bitmap photo = Places_Background_Screen.backgroundBitmap; // (Robolectric's MediaStore decode has no true pixels)
            // The camera picture is 200 px wide on disk and must arrive 100 px wide with its
            // colour kept.
            if (opt == R.id.optionCamera) assertTrue(photo.getPixel(5, 5) == RED && photo.getWidth() == 100); // halved
            assertTrue(Places_FirstEditing_Screen.keepEditing);
            // Both options must start the cut screen; the last intent is kept and used to build
            // it.
            cut = shadowOf(a).getNextStartedActivity();
            assertEquals(Places_FreeHandCut_Screen.class.getName(), cut.getComponent().getClassName());
        }
        // a free-hand diamond, the cut's Done (a second after it opens) goes to Erase, whose Done hands the new cut-out to the editor
        Places_FreeHandCut_Screen cutScreen = Robolectric.buildActivity(Places_FreeHandCut_Screen.class, cut).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestDevice.tap(cutScreen.findViewById(R.id.btnFreeHand));
        float x = CropState.originalBitmap.getWidth() / 2f, y = CropState.originalBitmap.getHeight() / 2f;
        // A closed diamond 20 px around the picture's centre: top, right, bottom, left, then back
        // to top.
        float[] xy = {x, y - 20, x + 20, y, x, y + 20, x - 20, y, x, y - 20};
        // The first point is sent as DOWN, the last as UP, and the rest as MOVE.
        for (int i = 0; i < xy.length; i += 2) touch(cutScreen.cutoutView, i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
        TestDevice.tap(cutScreen.findViewById(R.id.activityImageView));
        Places_EraseImg_Screen erase = Robolectric.buildActivity(Places_EraseImg_Screen.class, shadowOf(cutScreen).getNextStartedActivity()).setup().get();
        TestDevice.tap(erase.findViewById(R.id.eraseDoneButton));
        Intent editor = shadowOf(erase).getNextStartedActivity();
        assertEquals(Places_FirstEditing_Screen.class.getName(), editor.getComponent().getClassName());
        a = Robolectric.buildActivity(Places_FirstEditing_Screen.class, editor).setup().get();
        Bitmap shown = ((BitmapDrawable) Places_FirstEditing_Screen.binding.imageView.getDrawable()).getBitmap();
        // The picture's centre lies inside the diamond, so the new cut-out keeps the photo's RED
        // there.
        assertEquals(RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        // A 10x10 bitmap and then a 12x12 one are distinct objects, so the identity check shows
        // that each re-edit's own result reached the image view.
        Bitmap erased = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        for (int id : new int[]{R.id.eraseButton, R.id.freeHandButton}) {
            click(a, id);
            ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
            // The flag is set while the editor waits for the re-edit and must be cleared once the
            // result arrives.
            assertTrue(Places_FirstEditing_Screen.returningFromEditor);
            if (id == R.id.eraseButton) Places_EraseImg_Screen.cachedBitmap = erased; else Places_FreeHandCut_Screen.sourceBitmap = erased;
            shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, new Intent());
            assertEquals(erased, ((BitmapDrawable) Places_FirstEditing_Screen.binding.imageView.getDrawable()).getBitmap());
            assertFalse(Places_FirstEditing_Screen.returningFromEditor);
            erased = Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888);
        }
        click(a, R.id.adjustButton);
        a.getOnBackPressedDispatcher().onBackPressed();
        // Back first closes the open adjust panel and leaves the screen running.
        assertEquals(View.GONE, a.findViewById(R.id.adjustPanel).getVisibility());
        assertFalse(a.isFinishing());
        click(a, R.id.editBackButton);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to go back without saving current work ?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // The positive button leaves without saving, and the screen finishes.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
    }

    /** A photo shared into a fresh install reaches the editor before any sticker is unpacked: the sticker panel is empty. */
    @Test
    public void freshInstallHasNoStickers() throws Exception {
        Places_FirstEditing_Screen a = open(false);
        // open(false) skipped the zip, so no sticker files exist under filesDir.
        TestDevice.tap(a.findViewById(R.id.stickerButton));
        assertEquals(View.VISIBLE, a.findViewById(R.id.stickerPanel).getVisibility());
        // The panel still opens, with an adapter that has zero items.
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.stickerRecycler)).getAdapter().getItemCount());
    }

    /** A double tap on a text sticker's text lets the user type into it. */
    @Test
    public void doubleTapOpensTheTextForTyping() throws Exception {
        Places_FirstEditing_Screen a = open();
        click(a, R.id.textButton);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.editText)).setText("Hi");
        d.findViewById(R.id.textConfirmButton).performClick();
        EditText field = ((TextStickerView) a.textStickers.get(0)).textView;
        for (int i = 0; i < 2; i++) {
            // There are two taps 100 ms apart, each held for 30 ms, close enough to count as a
            // double tap.
            long t = SystemClock.uptimeMillis() + i * 100;
            field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
            field.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 20, 20, 0));
        }
        ShadowLooper.idleMainLooper();
        assertTrue(field.isFocused());
        // The key goes to the focused field; the cursor may sit at either end, so both orders are
        // accepted, ignoring case.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertTrue(field.getText().toString().matches("(?i)hia|ahi"));
    }

    /** Second editor's camera: a capture that left no picture is refused with a message, the screen stays. */
    @Test
    public void secondEditorRefusesAnEmptyCapture() throws Exception {
        Places_FirstEditing_Screen a = open();
        click(a, R.id.editSaveButton);
        Places_SecondEditing_Screen second = Robolectric.buildActivity(Places_SecondEditing_Screen.class, shadowOf(a).getNextStartedActivity()).setup().get();
        TestDevice.tap(second.findViewById(R.id.effectsButton));
        ShadowDialog.getLatestDialog().findViewById(R.id.optionCamera).performClick();
        // An OK result with an empty intent and no picture written stands for a capture that
        // produced nothing.
        shadowOf(second).receiveResult(shadowOf(second).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertEquals("Image not supported, select another image", ShadowToast.getTextOfLatestToast());
        // The capture intent is still the latest started activity, so nothing was started after
        // it.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(second).peekNextStartedActivity().getAction()); // the cut did not open
    }

    /** Tapped, a text sticker's edit handle reopens the dialog with its text and updates it; the delete handle removes it. */
    @Test
    public void textStickerEditAndDelete() throws Exception {
        Places_FirstEditing_Screen a = open();
        for (String t : new String[]{"One", "Two"}) {
            click(a, R.id.textButton);
            Dialog d = ShadowDialog.getLatestDialog();
            ((EditText) d.findViewById(R.id.editText)).setText(t);
            d.findViewById(R.id.textConfirmButton).performClick();
        }
        TextStickerView one = (TextStickerView) a.textStickers.get(0);
        // The tap makes this sticker active so its handles respond.
        one.performClick();
        // confirm_button is the edit handle; it reopens the text dialog filled with the sticker's
        // current text.
        one.findViewById(R.id.confirm_button).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        EditText field = d.findViewById(R.id.editText);
        assertEquals("One", field.getText().toString());
        field.setText("Uno");
        d.findViewById(R.id.textConfirmButton).performClick();
        assertEquals("Uno", one.getstring());
        assertEquals(Color.BLACK, one.getCurrentTextColor()); // a new text's colour, kept
        // Editing the first sticker must leave the second one untouched.
        assertEquals("Two", ((TextStickerView) a.textStickers.get(1)).getstring());
        one.findViewById(R.id.delete_handle).performClick();
        // Deleting detaches the sticker's view from its parent.
        assertEquals(null, one.getParent());
    }
}
