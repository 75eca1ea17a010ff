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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.ui.ImageFilterRunnable;
import app.editor.ui.TextStickerView;
import app.sticker.StickerActionHandler;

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
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Issue 11: composing the cut-out onto the place on Places_FirstEditing_Screen. */
@RunWith(RobolectricTestRunner.class)
public class ComposeJobTest {
    static final int BLUE = Color.rgb(0, 0, 200);
    static final int RED = Color.rgb(200, 0, 0);

    @Before
    public void reset() {
        Places_FirstEditing_Screen.activeTextView = null;
        Places_FirstEditing_Screen.backgroundRequested = Places_FirstEditing_Screen.backgroundReset = false;
    }

    /** What the app has before this screen: the place picked in the browser and the Erase screen's cut-out. */
    Places_FirstEditing_Screen open() throws Exception {
        TestDevice.prepare(true);
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        try (ZipInputStream zip = new ZipInputStream(RuntimeEnvironment.getApplication().getAssets().open("PlacesAssetsData.zip"))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                File out = new File(files, e.getName());
                if (e.isDirectory()) { out.mkdirs(); continue; }
                out.getParentFile().mkdirs();
                try (FileOutputStream o = new FileOutputStream(out)) { zip.transferTo(o); }
            }
        }
        Places_Background_Screen.selectedImagePath = picture(files, "place.png", BLUE);
        Bitmap cut = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 50; x++) for (int y = 0; y < 100; y++) cut.setPixel(x, y, RED);
        Places_EraseImg_Screen.cachedBitmap = cut;
        new StickerActionHandler(Robolectric.buildActivity(Places_Background_Screen.class).get()); // the home screen's prefs
        return Robolectric.buildActivity(Places_FirstEditing_Screen.class).setup().get();
    }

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
        ShadowLooper.idleMainLooper();
    }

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
        assertEquals(40f, img.getTranslationY(), 0.5f);
        ((SeekBar) a.findViewById(R.id.alphaBar)).setProgress(128);
        // 3. flip, 2. then halve the brightness (the filter runs on a thread, then on the UI thread)
        click(a, R.id.flipButton);
        click(a, R.id.adjustButton);
        Drawable before = Places_FirstEditing_Screen.binding.imageView.getDrawable();
        ((SeekBar) a.findViewById(R.id.brightnessBar)).setProgress(50);
        for (int i = 0; i < 100 && Places_FirstEditing_Screen.binding.imageView.getDrawable() == before; i++) { Thread.sleep(20); ShadowLooper.idleMainLooper(); }
        // 4. text: empty is refused, then "Hi" becomes a sticker that a tap makes active
        click(a, R.id.textButton);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.textConfirmButton).performClick();
        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.editText)).setText("Hi");
        d.findViewById(R.id.textConfirmButton).performClick();
        ShadowLooper.idleMainLooper();
        TextStickerView text = (TextStickerView) a.textStickers.get(0);
        Places_FirstEditing_Screen.activeTextView = null; // a tap makes it active again
        text.performClick();
        assertEquals(text, Places_FirstEditing_Screen.activeTextView);
        View slider = a.findViewById(R.id.colorSlider);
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
        // 8. save: the composition goes to the second editor
        click(a, R.id.editSaveButton);
        assertEquals(Places_SecondEditing_Screen.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Bitmap out = Places_FirstEditing_Screen.capturedBitmap;
        // the cut-out is fitted (286 px, 17 px in) and moved by (30, 40); flipped, its red half is on the right,
        // at brightness 0.5 (+1, and +1 for contrast 1.0) and half opacity over the blue place
        assertTrue(near(out.getPixel(300, 250), 51, 0, 100));
        assertTrue(near(out.getPixel(100, 250), 0, 0, 200));
        assertTrue(near(out.getPixel(300, 20), 0, 0, 200));
        assertTrue(near(out.getPixel(160, 143), 229, 57, 53));
        int white = 0;
        for (int x = 0; x < out.getWidth(); x++) for (int y = 0; y < 120; y++) if (out.getPixel(x, y) == Color.WHITE) white++;
        assertTrue(white > 100);
    }

    /** The adjust bars: brightness scales RGB, contrast scales from its bar + 40, saturation 0 makes grey. */
    @Test
    public void adjustBarsApplyTheirMatrices() throws Exception {
        Bitmap px = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        px.eraseColor(Color.argb(128, 100, 50, 20));
        int c = Places_FirstEditing_Screen.adjustBitmap(px, 1.2f).getPixel(0, 0);
        assertEquals(128, Color.alpha(c));
        assertTrue(near(c, 121, 61, 25));
        Places_FirstEditing_Screen a = open();
        Places_FirstEditing_Screen.binding.greenBar.setProgress(160);
        Places_FirstEditing_Screen.binding.blueBar.setProgress(0);
        new ImageFilterRunnable(a).run();
        Bitmap shown = ((BitmapDrawable) Places_FirstEditing_Screen.binding.imageView.getDrawable()).getBitmap();
        // red (200, 0, 0) -> (201, 1, 1) at brightness 1.0 -> (255, 3, 3) at contrast 2.0 -> its luminance as grey
        int g = shown.getPixel(10, 10);
        assertEquals(Color.red(g), Color.blue(g));
        assertTrue(near(g, 57, 57, 57));
        assertEquals(Color.TRANSPARENT, shown.getPixel(90, 10));
    }

    /** Background: the place browser opens in pick mode; a pick replaces the place, back keeps it. */
    @Test
    public void backgroundPickRoundTrip() throws Exception {
        Places_FirstEditing_Screen a = open();
        RuntimeEnvironment.getApplication().getSharedPreferences("SAVED_DATA", 0).edit().putBoolean("setAllAssetsSave", true).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        for (int mode : new int[]{0, 1, 2}) { // back, a picture of the home list, a picture of a country's grid
            boolean pick = mode > 0;
            click(a, R.id.backgroundButton);
            ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(Places_Background_Screen.class.getName(), req.intent.getComponent().getClassName());
            Places_Background_Screen home = Robolectric.buildActivity(Places_Background_Screen.class, req.intent).setup().get();
            assertEquals(View.GONE, home.findViewById(R.id.createBtn).getVisibility());
            if (pick) {
                ViewGroup category = (ViewGroup) ((RecyclerView) home.findViewById(R.id.categoryList)).getChildAt(0);
                RecyclerView row = category.findViewById(R.id.categoryItemList);
                (mode == 1 ? row.getChildAt(0).findViewById(R.id.makeDesign) : category.findViewById(R.id.categoryContainer)).performClick();
            } else {
                home.findViewById(R.id.backBtn).performClick();
            }
            assertTrue(home.isFinishing());
            if (mode == 2) { // the grid opens on top; the editor gets the home list's answer once the grid has closed
                Places_BgSecond_Screen grid = Robolectric.buildActivity(Places_BgSecond_Screen.class, shadowOf(home).getNextStartedActivity()).setup().get();
                RecyclerView cells = grid.findViewById(R.id.categoryGrid);
                cells.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                cells.layout(0, 0, 480, 800);
                cells.getChildAt(4).findViewById(R.id.placeGridImage).performClick();
                assertTrue(grid.isFinishing());
                assertTrue(Places_Background_Screen.selectedImagePath.endsWith("_place_5.jpg"));
            }
            shadowOf(a).receiveResult(req.intent, shadowOf(home).getResultCode(), shadowOf(home).getResultIntent());
            assertFalse(Places_FirstEditing_Screen.backgroundRequested);
            Bitmap bg = ((BitmapDrawable) Places_FirstEditing_Screen.binding.backgroundView.getDrawable()).getBitmap();
            int want = pick ? BitmapFactory.decodeFile(Places_Background_Screen.selectedImagePath).getPixel(0, 0) : BLUE;
            assertEquals(want, bg.getPixel(0, 0));
        }
        assertTrue(Places_Background_Screen.selectedImagePath.contains("/PlacesAssetsData/category/"));
    }

    /** Options (camera, gallery) send a new photo to the cut; Erase and Free-hand re-edit and bring back the cut-out; back asks. */
    @Test
    public void optionsReEditAndBack() throws Exception {
        Places_FirstEditing_Screen a = open();
        File files = a.getFilesDir();
        for (int opt : new int[]{R.id.optionCamera, R.id.optionGallery}) {
            click(a, R.id.photoOptionsButton);
            ShadowDialog.getLatestDialog().findViewById(opt).performClick();
            ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
            Intent data = new Intent();
            if (opt == R.id.optionCamera) {
                assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, req.intent.getAction());
                picture(files, "temp" + StickerActionHandler.getCameraFileName() + ".jpg", RED);
            } else {
                data.setData(Uri.fromFile(new File(picture(files, "pick.png", RED))));
            }
            Places_Background_Screen.backgroundBitmap = null;
            shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, data);
            Bitmap photo = Places_Background_Screen.backgroundBitmap; // (Robolectric's MediaStore decode has no true pixels)
            if (opt == R.id.optionCamera) assertTrue(photo.getPixel(5, 5) == RED && photo.getWidth() == 100); // halved
            assertTrue(Places_FirstEditing_Screen.keepEditing);
            assertEquals(Places_FreeHandCut_Screen.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        Bitmap erased = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        for (int id : new int[]{R.id.eraseButton, R.id.freeHandButton}) {
            click(a, id);
            ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
            assertTrue(Places_FirstEditing_Screen.returningFromEditor);
            if (id == R.id.eraseButton) Places_EraseImg_Screen.cachedBitmap = erased; else Places_FreeHandCut_Screen.sourceBitmap = erased;
            shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, new Intent());
            assertEquals(erased, ((BitmapDrawable) Places_FirstEditing_Screen.binding.imageView.getDrawable()).getBitmap());
            assertFalse(Places_FirstEditing_Screen.returningFromEditor);
            erased = Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888);
        }
        click(a, R.id.adjustButton);
        a.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, a.findViewById(R.id.adjustPanel).getVisibility());
        assertFalse(a.isFinishing());
        click(a, R.id.editBackButton);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to go back without saving current work ?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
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
        one.performClick();
        one.findViewById(R.id.confirm_button).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        EditText field = d.findViewById(R.id.editText);
        assertEquals("One", field.getText().toString());
        field.setText("Uno");
        d.findViewById(R.id.textConfirmButton).performClick();
        assertEquals("Uno", one.getstring());
        assertEquals("Two", ((TextStickerView) a.textStickers.get(1)).getstring());
        one.findViewById(R.id.delete_handle).performClick();
        assertEquals(null, one.getParent());
    }
}
