/*
 * Handles taps for several lists through one class, with kind choosing the branch and target the
 * owning adapter. Category rows (kind 0) store the chosen category and open the category screen,
 * after a notification permission request on Android 13 and later. Category images (kind 1) return
 * or preview a chosen path. Font options (kind 2) restyle the active text sticker, and sticker
 * options (kind 3) add a bitmap sticker to the editing canvas. Any other kind toggles selection in
 * the saved-images grid or opens one saved image. Each branch casts target, so the kind and the
 * target type must be passed together correctly.
 */
package app.editor.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;

import com.garromex.famouseplacesbackgroundedit.ImageStickerClass.StickerView;
import com.garromex.famouseplacesbackgroundedit.Place_ImgPreview_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_Background_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_BgSecond_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_FirstEditing_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_MyCreate_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_Preview_Screen;

import interstitial.FullScreenAd;
import androidx.appcompat.app.AppCompatActivity;
import compat.ViewRegistry;
import model.AssetCategory;
import ui.freehand.PermissionHelper;
import sticker.DrawableSticker;
import sticker.StickerTask;

import java.util.ArrayList;
import java.util.WeakHashMap;
import com.garromex.famouseplacesbackgroundedit.R;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final int position;

    /**
     * The target type must match kind: 0 is BackgroundAdapter, 1 is ImageListAdapter, 2 and 3 are
     * OptionsAdapter, and any other value is PhotoGridAdapter. A mismatch throws
     * ClassCastException on the click.
     */
    public ItemClickListener(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        Object target = this.target;
        // kind tells which adapter created this listener
        switch (this.kind) {
            case 0: {
                BackgroundAdapter backgroundAdapter = (BackgroundAdapter) target;
                Places_Background_Screen screen = backgroundAdapter.screen;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On API 33 and later all navigation waits for PermissionResultHandler, which
                    // repeats the else branch once the permission is granted.
                    PermissionHelper.request(screen, new String[]{"android.permission.POST_NOTIFICATIONS"}, new PermissionResultHandler(backgroundAdapter, position));
                } else {
                    ArrayList categories = backgroundAdapter.items;
                    String name = ((AssetCategory) categories.get(position)).name;
                    Boolean enabled = Places_Background_Screen.enabled;
                    // Spaces become underscores, so a category named "Old City" is stored as
                    // "Old_City".
                    Places_BgSecond_Screen.selectedCategory = name.replace(' ', '_');
                    if (Places_FirstEditing_Screen.backgroundReset) {
                        screen.setResult(Activity.RESULT_OK, new Intent());
                        screen.finish();
                    }
                    // The category screen is started even after the screen finishes because
                    // backgroundReset was set.
                    screen.startActivity(new Intent(screen, Places_BgSecond_Screen.class));
                }
                return;
            }
            case 1: {
                ImageListAdapter imageListAdapter = (ImageListAdapter) target;
                if (Places_FirstEditing_Screen.backgroundRequested) {
                    Places_BgSecond_Screen resultScreen = (Places_BgSecond_Screen) imageListAdapter.host;
                    // The path is returned only through the static fields. The result Intent
                    // carries no extras.
                    Place_ImgPreview_Screen.imagePath = Places_Background_Screen.selectedImagePath = (String) imageListAdapter.items.get(position);
                    resultScreen.setResult(Activity.RESULT_OK, new Intent());
                    resultScreen.finish();
                    return;
                }
                AppCompatActivity host = imageListAdapter.host;
                Places_BgSecond_Screen secondScreen = (Places_BgSecond_Screen) host;
                Place_ImgPreview_Screen.imagePath = Places_Background_Screen.selectedImagePath = (String) imageListAdapter.items.get(position);
                // The preview is started before any interstitial is shown, so the ad appears over
                // the screen that launched it.
                secondScreen.startActivity(new Intent(secondScreen, Place_ImgPreview_Screen.class));
                // The interstitial ad is shown only if one was loaded; a null ad skips it
                // silently.
                if (Place_ImgPreview_Screen.showItemOnOpen) {
                    FullScreenAd interstitialAd = secondScreen.interstitialAd;
                    if (interstitialAd != null) {
                        interstitialAd.show(secondScreen);
                        secondScreen.interstitialAd.setContentCallback(new com.google.ads.mediation.InterstitialDismissCallback(secondScreen, 2));
                    }
                }
                return;
            }
            case 2: {
                OptionsAdapter optionsAdapter = (OptionsAdapter) target;
                // lastIndex is recorded before the typeface change and stays set even when no text
                // sticker is active.
                optionsAdapter.screen.lastIndex = position;
                TextStickerView textStickerView = Places_FirstEditing_Screen.activeTextView;
                if (textStickerView != null) {
                    // For kind 2, items holds Typeface objects. The same position is saved on the
                    // active text view as its font index.
                    Typeface typeface = (Typeface) optionsAdapter.items.get(position);
                    textStickerView.textView.setTypeface(typeface);
                    Places_FirstEditing_Screen.activeTextView.setfontstyleposition(position);
                }
                // A full refresh rebinds every row so they reflect the new lastIndex.
                optionsAdapter.notifyDataSetChanged();
                return;
            }
            case 3: {
                OptionsAdapter optionsAdapter = (OptionsAdapter) target;
                Places_FirstEditing_Screen screen = optionsAdapter.screen;
                // For kind 3, items holds file paths. Each tap decodes the file again and creates
                // a new sticker.
                Bitmap bitmap = BitmapFactory.decodeFile((String) optionsAdapter.items.get(position));
                BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                StickerView stickerView = Places_FirstEditing_Screen.binding.stickerView;
                DrawableSticker sticker = new DrawableSticker(bitmapDrawable);
                WeakHashMap weakHashMap = ViewRegistry.viewMap;
                // add right away once laid out, otherwise wait for layout
                if (stickerView.isLaidOut()) {
                    stickerView.addSticker(sticker);
                } else {
                    stickerView.post(new StickerTask(stickerView, 0, sticker));
                }
                // The sticker view is added to pendingItems on every tap, so repeated taps add it
                // more than once.
                screen.pendingItems.add(Places_FirstEditing_Screen.binding.stickerView);
                // bringToFront keeps the sticker layer above sibling views in its parent.
                Places_FirstEditing_Screen.binding.stickerView.bringToFront();
                optionsAdapter.notifyDataSetChanged();
                return;
            }
            default: {
                PhotoGridAdapter photoGridAdapter = (PhotoGridAdapter) target;
                Places_MyCreate_Screen screen = photoGridAdapter.screen;
                // While the grid is in selection mode, a tap toggles the checked state. Otherwise
                // it opens the preview for that image.
                if (screen.initialized) {
                    if (((Boolean) screen.checkedStates.get(position)).booleanValue()) {
                        screen.checkedStates.set(position, Boolean.FALSE);
                    } else {
                        screen.checkedStates.set(position, Boolean.TRUE);
                    }
                    // The loop stops at the first unchecked entry and shows the unselected icon.
                    // It reaches the selected icon only if every entry is checked. For [true,
                    // false, true], index 0 sets selected and index 1 switches to unselected and
                    // breaks. An empty list leaves the icon and flag unchanged.
                    for (int i = 0; i < screen.checkedStates.size(); i++) {
                        if (!((Boolean) screen.checkedStates.get(i)).booleanValue()) {
                            screen.selectionActive = false;
                            screen.binding.selectAllIcon.setImageResource(R.drawable.chkbox_unselected);
                            break;
                        }
                        screen.selectionActive = true;
                        screen.binding.selectAllIcon.setImageResource(R.drawable.chkbox_selected);
                    }
                    screen.imageAdapter.notifyDataSetChanged();
                    return;
                }
                SystemClock.elapsedRealtime();
                SystemClock.elapsedRealtime();
                // The "from" and "imgPath" extras tell the preview which image to show. The path
                // comes from the screen's fileList at the tapped position.
                Intent intent = new Intent(screen, Places_Preview_Screen.class);
                intent.putExtra("from", "adpt");
                intent.putExtra("imgPath", (String) screen.fileList.get(position));
                screen.startActivity(intent);
                // The saved-images screen finishes once the preview is started, so it is not kept
                // on the back stack.
                screen.finish();
                return;
            }
        }
    }
}
