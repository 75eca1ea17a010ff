/*
 * Routes a back press to the most recently added enabled callback in a deque and runs the back
 * handling that the callback's screenType selects, or runs a supplied Runnable when no callback is
 * enabled. addCancellableCallback appends a callback, attaches a cancellable handle and a
 * reference back to updateEnabledCallbacks, and recomputes the enabled flag at once.
 * updateEnabledCallbacks keeps that flag in step with the deque and, on API 33 and above,
 * registers or unregisters the platform OnBackInvokedCallback whenever the flag flips. That
 * platform callback is built once in the constructor and can only be registered after the
 * dispatcher field has been set.
 */
package app.backpress;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import interstitial.FullScreenAd;

import androidx.appcompat.app.AlertDialog;

import collect.IndexedDeque;

import com.garromex.famouseplacesbackgroundedit.Place_ImgPreview_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_Background_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_BgSecond_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_Blur_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_ClrSplash_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_EchoImg_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_EraseImg_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_FirstEditing_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_FreeHandCut_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_MyCreate_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_OverlayImg_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_Preview_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_Privacy_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_SecondEditing_Screen;
import com.google.ads.mediation.InterstitialDismissCallback;

import app.consent.ConsentManager;

import app.debug.GenericDialogClickListener;

import app.editor.ui.ConfirmDialogClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

import rating.ImageUtils;

import callbacks.ActivityHolder;
import session.EditSession;
import com.garromex.famouseplacesbackgroundedit.R;

public final class OnBackPressedDispatcher {

    /**
     * Runs only when no enabled callback is found at back-press time. It is set once in the
     * constructor and never replaced.
     */
    public final Runnable fallback;
    /**
     * Holds callbacks in insertion order. onBackPressed walks it from the tail, so the newest
     * enabled entry wins over older ones.
     */
    public final IndexedDeque callbacks;
    /**
     * Cached result of updateEnabledCallbacks: true when at least one callback in the deque is
     * enabled.
     */
    public boolean enabled;
    /**
     * While this is null, updateDispatcherRegistration returns without doing anything, so the
     * platform callback cannot be registered.
     */
    public OnBackInvokedDispatcher dispatcher;
    /**
     * Set only in the constructor, and only on API 33 and above. Below that it stays null, which
     * also turns registration into a no-op.
     */
    public OnBackInvokedCallback invokedCallback;
    /**
     * True while invokedCallback is registered with dispatcher. It lets register and unregister
     * run only on a real change.
     */
    public boolean registered;
    /**
     * Reset to null at the start of every onBackPressed, before the fallback path and before the
     * callback path.
     */
    public ActivityHolder pendingCallback;

    /**
     * The platform callback is chosen by API level. API 34 and above gets an animation-capable
     * callback built from four lambdas: BackInvokedLambda with selectors 0 and 1, and
     * BackInvokedLambdaTwo with selectors 0 and 1. API 33 gets a plain invoked callback built from
     * BackInvokedLambdaTwo with selector 2. Below API 33 no platform callback is built at all.
     */
    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
        this.callbacks = new IndexedDeque();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                this.invokedCallback = Api34BackHelper.INSTANCE.createOnBackAnimationCallback(
                        new BackInvokedLambda(this, 0),
                        new BackInvokedLambda(this, 1),
                        new BackInvokedLambdaTwo(this, 0),
                        new BackInvokedLambdaTwo(this, 1)
                );
            } else {
                this.invokedCallback = Api33BackHelper.INSTANCE.createOnBackInvokedCallback(
                        new BackInvokedLambdaTwo(this, 2)
                );
            }
        }
    }

    /**
     * Wrapper that drops the cancellable handle returned by addCancellableCallback, so the caller
     * has no way to cancel through the return value.
     */
    public final void addCallback(ActivityHolder callback) {
        addCancellableCallback(callback);
    }

    /**
     * Appends to the tail, so this callback takes priority over every earlier one in
     * onBackPressed. The steps run in this order: the cancellable is stored on the callback, the
     * enabled state is recomputed, and then the callback gets its enabledChangedCallback.
     */
    public final CancellableBackCallback addCancellableCallback(ActivityHolder callback) {
        this.callbacks.addLast(callback);
        CancellableBackCallback cancellableBackCallback =
                new CancellableBackCallback(this, callback);
        callback.cancellables.add(cancellableBackCallback);
        // Recomputed immediately. Adding an already-enabled callback therefore flips enabled to
        // true and, on API 33 and above, registers the platform callback without waiting for a
        // change notification.
        updateEnabledCallbacks();
        // Reference to updateEnabledCallbacks on this dispatcher; the strings name that method and
        // its void, no-argument signature. Assigning it replaces any earlier value on the
        // callback, so only the most recent dispatcher is notified through this field.
        callback.enabledChangedCallback = new UpdateEnabledCallbacksReference(
                0,
                this,
                OnBackPressedDispatcher.class,
                "updateEnabledCallbacks",
                "updateEnabledCallbacks()V", 1
        );
        // Handed back so the caller can later cancel this particular registration.
        return cancellableBackCallback;
    }

    /**
     * Runs exactly one callback's branch, even when that branch only closes a panel. screenType
     * picks the branch, and the owner is cast to that branch's screen class, so an owner of a
     * different class throws ClassCastException. Any screenType outside 0 to 13 goes to the
     * default branch for Places_SecondEditing_Screen.
     */
    public final void onBackPressed() {
        // Dispatch to the most recently added enabled callback.
        IndexedDeque callbacks = this.callbacks;
        // The iterator starts at size, just past the last element, so previous() walks from newest
        // to oldest. Example: for [A enabled, B disabled, C enabled] the loop stops at C; if only
        // A is enabled, C and B are skipped and A is chosen.
        ListIterator iterator = callbacks.listIterator(callbacks.size);
        ActivityHolder callback = null;
        while (iterator.hasPrevious()) {
            ActivityHolder candidate = (ActivityHolder) iterator.previous();
            if (candidate.enabled) {
                callback = candidate;
                break;
            }
        }
        this.pendingCallback = null;
        // With no enabled callback, including an empty deque, only the fallback runs.
        if (callback == null) {
            this.fallback.run();
            return;
        }
        switch (callback.screenType) {
            case 0: {
                EditSession editSession = (EditSession) callback.owner;
                // Pending actions are executed first so that the back stack and the enabled state
                // of the session's own back callback are current before the check below.
                editSession.executePendingActions(true);
                // If the session's back callback is enabled, the session pops its back stack.
                // Otherwise the press is handed to its backDispatcher.
                if (editSession.backCallback.enabled) {
                    editSession.popBackStackImmediate();
                    break;
                }
                editSession.backDispatcher.onBackPressed();
                break;
            }
            case 1: {
                // The flag is a static on Places_FirstEditing_Screen, so how this screen exits
                // depends on state shared with that screen.
                boolean backgroundReset = Places_FirstEditing_Screen.backgroundReset;
                Activity activity = (Place_ImgPreview_Screen) callback.owner;
                if (!backgroundReset) {
                    // The cancel result goes with an empty intent. When backgroundReset is set,
                    // the screen finishes without setting a result here.
                    activity.setResult(Activity.RESULT_CANCELED, new Intent());
                    activity.finish();
                    break;
                }
                activity.finish();
                break;
            }
            case 2: {
                // When backgroundRequested is set, the screen closes with a cancel result.
                // Otherwise the press first empties a non-empty search field, and only an empty
                // field leads on to the rating and exit logic.
                boolean backgroundRequested = Places_FirstEditing_Screen.backgroundRequested;
                Places_Background_Screen activity = (Places_Background_Screen) callback.owner;
                if (backgroundRequested) {
                    // The static instance reference is cleared on both paths before the screen
                    // finishes or continues.
                    if (Places_Background_Screen.instance != null) {
                        Places_Background_Screen.instance = null;
                    }
                    activity.setResult(Activity.RESULT_CANCELED, new Intent());
                    activity.finish();
                    break;
                }
                if (Places_Background_Screen.instance != null) {
                    Places_Background_Screen.instance = null;
                }
                // A non-empty query consumes the press: the text is cleared and the screen stays
                // open.
                if (!activity.binding.searchInput.getText().toString().isEmpty()) {
                    activity.binding.searchInput.getText().clear();
                    break;
                }
                // Set before anything else because showRateDialog below is called with
                // ImageUtils.activity.
                ImageUtils.activity = activity;
                // The rating counters live in the "app_rater" preferences. A missing count reads
                // as 1 and a missing time reads as 0.
                SharedPreferences sharedPreferences = activity.getSharedPreferences("app_rater", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                ImageUtils.totalLaunchCount = sharedPreferences.getInt("total_launch_count", 1);
                sharedPreferences.getInt("never_count", 1);
                ImageUtils.rateCount = sharedPreferences.getInt("rate_count", 1);
                // Once do_not_show_again is true, the press sets exitRequested and calls
                // finishAffinity without updating any counters or dates.
                if (sharedPreferences.getBoolean("do_not_show_again", false)) {
                    Places_Background_Screen.exitRequested = true;
                    activity.finishAffinity();
                    break;
                }
                // first_launch_date_time is staged only when it reads 0, that is, when it is
                // absent. It is saved by a later commit.
                if (sharedPreferences.getLong("first_launch_date_time", 0L) == 0L) {
                    editor.putLong("first_launch_date_time", System.currentTimeMillis());
                }
                // Read before the update below, so the second day check further down still
                // compares against the old stored time, not the one just staged.
                ImageUtils.launchDateTime = sharedPreferences.getLong("launch_date_time", 0L);
                // launchDays advances at most once per day and stops once it passes 5. With
                // launch_date_time never stored it reads 0, so the first check always passes and
                // stores the current time.
                if (System.currentTimeMillis() >= ImageUtils.launchDateTime + DateUtils.DAY_IN_MILLIS && ImageUtils.launchDays <= 5) {
                    editor.putLong("launch_date_time", System.currentTimeMillis());
                    // launchDays lives on ImageUtils and is not written to preferences here.
                    ImageUtils.launchDays++;
                }
                int totalLaunchCount = ImageUtils.totalLaunchCount;
                // Up to a count of 5 the counter is incremented and the rate dialog may show; from
                // 6 on, back always exits. Example: stored 1 writes 2 and always shows the dialog.
                // Stored 3 writes 4 and shows the dialog only if a day has passed since the old
                // launchDateTime; otherwise it exits.
                if (totalLaunchCount <= 5) {
                    if (editor != null) {
                        editor.putInt("total_launch_count", totalLaunchCount + 1);
                        // This commit also saves any first_launch_date_time and launch_date_time
                        // values staged above.
                        editor.commit();
                    }
                    // Compares the value as read, not the incremented value that was just staged.
                    if (ImageUtils.totalLaunchCount == 1) {
                        ImageUtils.showRateDialog(ImageUtils.activity);
                    } else if (System.currentTimeMillis() >= ImageUtils.launchDateTime + DateUtils.DAY_IN_MILLIS) {
                        ImageUtils.showRateDialog(ImageUtils.activity);
                    } else {
                        Places_Background_Screen.exitRequested = true;
                        activity.finishAffinity();
                    }
                } else {
                    Places_Background_Screen.exitRequested = true;
                    activity.finishAffinity();
                }
                // Runs on every path that reaches here, so staged dates are saved even when the
                // count is above 5 and the earlier commit was skipped.
                editor.commit();
                break;
            }
            case 3: {
                // Same rule as case 1: a cancel result is set only when backgroundReset is false.
                // Both paths also clear the static instance reference.
                boolean backgroundReset = Places_FirstEditing_Screen.backgroundReset;
                Activity activity = (Places_BgSecond_Screen) callback.owner;
                if (!backgroundReset) {
                    if (Places_BgSecond_Screen.instance != null) {
                        Places_BgSecond_Screen.instance = null;
                    }
                    activity.setResult(Activity.RESULT_CANCELED, new Intent());
                    activity.finish();
                    break;
                }
                if (Places_BgSecond_Screen.instance != null) {
                    Places_BgSecond_Screen.instance = null;
                }
                activity.finish();
                break;
            }
            case 4: {
                // An open options panel takes the back press and is collapsed, and the confirm
                // dialog only appears once it is closed.
                if (((RelativeLayout) Places_Blur_Screen.binding.optionsPanel).getVisibility() == View.VISIBLE) {
                    // The panel is read and changed through the static binding on
                    // Places_Blur_Screen, not through the owner instance. The panelShown flag and
                    // both icons are reset together with hiding it.
                    Places_Blur_Screen.panelShown = false;
                    ((RelativeLayout) Places_Blur_Screen.binding.optionsPanel).setVisibility(View.GONE);
                    ((ImageView) Places_Blur_Screen.binding.panelToggleIcon).setImageResource(R.drawable.ic_blur_panel);
                    ((ImageView) Places_Blur_Screen.binding.secondaryIcon).setImageResource(R.drawable.ic_blur_erase);
                    break;
                }
                // One listener instance handles both buttons. It is built with selector 4 and this
                // callback.
                GenericDialogClickListener onClickListener = new GenericDialogClickListener(4, callback);
                Places_Blur_Screen activity = (Places_Blur_Screen) callback.owner;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.customDialog);
                builder.setMessage("Do you want to go back without edit image?");
                builder.setPositiveButton("Yes", onClickListener);
                builder.setNegativeButton("No", onClickListener);
                // Styling comes after show() because the message and button views are read from
                // the shown dialog.
                AlertDialog dialog = builder.show();
                TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
                TextView positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                TextView negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "Lato_Regular.ttf");
                messageView.setTextSize(18.0F);
                negativeButton.setTextSize(16.0F);
                positiveButton.setTextSize(16.0F);
                messageView.setTypeface(typeface);
                negativeButton.setTypeface(typeface);
                positiveButton.setTypeface(typeface);
                positiveButton.setTextColor(activity.getResources().getColor(R.color.themeBtnColor));
                negativeButton.setTextColor(activity.getResources().getColor(R.color.themeBtnColor));
                break;
            }
            case 5: {
                // As in case 4, an open options panel consumes the press: panelOpen is cleared,
                // the brush icon is reset, and the panel is hidden.
                if (Places_ClrSplash_Screen.binding.optionsPanel.getVisibility() == View.VISIBLE) {
                    Places_ClrSplash_Screen.panelOpen = false;
                    Places_ClrSplash_Screen.binding.brushButton.setImageResource(R.drawable.ic_brush);
                    Places_ClrSplash_Screen.binding.optionsPanel.setVisibility(View.GONE);
                    break;
                }
                // Each screen's confirm listener gets its own selector: 2 here, 4 for erase, 5 for
                // first editing, 6 for free-hand cut, and 8 in the default branch.
                ConfirmDialogClickListener onClickListener = new ConfirmDialogClickListener(2, callback);
                Places_ClrSplash_Screen activity = (Places_ClrSplash_Screen) callback.owner;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.customDialog);
                builder.setMessage("Do you want to go back without edit image?");
                builder.setPositiveButton("Yes", onClickListener);
                builder.setNegativeButton("No", onClickListener);
                AlertDialog dialog = builder.show();
                TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
                TextView positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                TextView negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                // A new Typeface is loaded from assets on every press that shows this dialog.
                Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "Lato_Regular.ttf");
                messageView.setTextSize(18.0F);
                negativeButton.setTextSize(16.0F);
                positiveButton.setTextSize(16.0F);
                messageView.setTypeface(typeface);
                negativeButton.setTypeface(typeface);
                positiveButton.setTypeface(typeface);
                positiveButton.setTextColor(activity.getResources().getColor(R.color.themeBtnColor));
                negativeButton.setTextColor(activity.getResources().getColor(R.color.themeBtnColor));
                break;
            }
            case 6: {
                Places_EchoImg_Screen activity = (Places_EchoImg_Screen) callback.owner;
                // An open tool scroll consumes the press. It is hidden, and the toggle button gets
                // its tools icon back with a transparent background.
                if (activity.toolScroll.getVisibility() == View.VISIBLE) {
                    activity.scrollToggleButton.setImageResource(R.drawable.ic_tools);
                    activity.scrollToggleButton.setBackgroundColor(Color.TRANSPARENT);
                    activity.toolScroll.setVisibility(View.GONE);
                    break;
                }
                // The static bitmap and the awaitingEraseResult flag are cleared before the screen
                // finishes with a cancel result.
                Places_EchoImg_Screen.sourceBitmap = null;
                Places_EchoImg_Screen.awaitingEraseResult = false;
                activity.setResult(Activity.RESULT_CANCELED, new Intent());
                activity.finish();
                break;
            }
            case 7: {
                Places_EraseImg_Screen activity = (Places_EraseImg_Screen) callback.owner;
                // The dialog appears only when all three panels are hidden. If any one is visible,
                // the press closes all three instead.
                if (activity.binding.firstPanel.getVisibility() != View.VISIBLE
                        && activity.binding.secondPanel.getVisibility() != View.VISIBLE
                        && activity.binding.thirdPanel.getVisibility() != View.VISIBLE) {
                    ConfirmDialogClickListener onClickListener = new ConfirmDialogClickListener(4, callback);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.customDialog);
                    builder.setMessage("Do you want to go back without erase image?");
                    builder.setPositiveButton("Yes", onClickListener);
                    builder.setNegativeButton("No", onClickListener);
                    AlertDialog dialog = builder.show();
                    TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
                    TextView positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    TextView negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "Lato_Regular.ttf");
                    messageView.setTextSize(18.0F);
                    negativeButton.setTextSize(16.0F);
                    positiveButton.setTextSize(16.0F);
                    messageView.setTypeface(typeface);
                    negativeButton.setTypeface(typeface);
                    positiveButton.setTypeface(typeface);
                    positiveButton.setTextColor(activity.getResources().getColor(R.color.themeBtnColor));
                    negativeButton.setTextColor(activity.getResources().getColor(R.color.themeBtnColor));
                    break;
                }
                // The close button's click handler runs first. Then every panel button is
                // deactivated and given its default icon, and the mode button is reset too, no
                // matter which panel was open.
                activity.binding.panelCloseButton.callOnClick();
                activity.binding.firstPanelButton.setActivated(false);
                activity.binding.firstPanelButton.setImageResource(R.drawable.ic_erase);
                activity.binding.firstPanel.setVisibility(View.GONE);
                activity.binding.secondPanelButton.setActivated(false);
                activity.binding.secondPanelButton.setImageResource(R.drawable.ic_erase_second_panel);
                activity.binding.secondPanel.setVisibility(View.GONE);
                activity.binding.thirdPanelButton.setActivated(false);
                activity.binding.thirdPanelButton.setImageResource(R.drawable.ic_erase_third_panel);
                activity.binding.thirdPanel.setVisibility(View.GONE);
                activity.binding.modeButton.setActivated(false);
                activity.binding.modeButton.setImageResource(R.drawable.ic_erase_mode);
                break;
            }
            case 8: {
                Places_FirstEditing_Screen screen = (Places_FirstEditing_Screen) callback.owner;
                // Text selection is cleared on every back press on this screen, before choosing
                // between closing panels and showing the dialog.
                screen.deselectAllTexts();
                // The dialog shows only when the adjust panel, sticker panel, text toolbar and
                // font panel are all hidden. If any of them is visible, all four are closed
                // together.
                if (Places_FirstEditing_Screen.binding.adjustPanel.getVisibility() != View.VISIBLE
                        && Places_FirstEditing_Screen.binding.stickerPanel.getVisibility() != View.VISIBLE
                        && Places_FirstEditing_Screen.binding.toolbar.getVisibility() != View.VISIBLE
                        && Places_FirstEditing_Screen.binding.fontPanel.getVisibility() != View.VISIBLE) {
                    ConfirmDialogClickListener onClickListener = new ConfirmDialogClickListener(5, callback);
                    AlertDialog.Builder builder = new AlertDialog.Builder(screen, R.style.customDialog);
                    builder.setMessage("Do you want to go back without saving current work ?");
                    builder.setPositiveButton("YES", onClickListener);
                    builder.setNegativeButton("NO", onClickListener);
                    AlertDialog dialog = builder.show();
                    TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
                    TextView positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    TextView negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Typeface typeface = Typeface.createFromAsset(screen.getAssets(), "Lato_Regular.ttf");
                    messageView.setTextSize(18.0F);
                    negativeButton.setTextSize(16.0F);
                    positiveButton.setTextSize(16.0F);
                    messageView.setTypeface(typeface);
                    negativeButton.setTypeface(typeface);
                    positiveButton.setTypeface(typeface);
                    positiveButton.setTextColor(screen.getResources().getColor(R.color.themeBtnColor));
                    negativeButton.setTextColor(screen.getResources().getColor(R.color.themeBtnColor));
                    break;
                }
                // isAdjustPanelOpen and isStickerPanelOpen are instance fields, while
                // isFontPanelOpen is static. Each is reset together with its panel.
                screen.isAdjustPanelOpen = false;
                Places_FirstEditing_Screen.binding.adjustPanel.setVisibility(View.GONE);
                Places_FirstEditing_Screen.binding.adjustButton.setImageResource(R.drawable.icon_adjust_layout);
                screen.isStickerPanelOpen = false;
                Places_FirstEditing_Screen.binding.stickerPanel.setVisibility(View.GONE);
                Places_FirstEditing_Screen.binding.stickerButton.setImageResource(R.drawable.icon_ionic_logo_sticker);
                Places_FirstEditing_Screen.binding.toolbar.setVisibility(View.GONE);
                Places_FirstEditing_Screen.binding.textButton.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
                Places_FirstEditing_Screen.isFontPanelOpen = false;
                Places_FirstEditing_Screen.binding.fontPanel.setVisibility(View.GONE);
                Places_FirstEditing_Screen.binding.fontButton.setImageResource(R.drawable.icon_ionic_ios_text);
                break;
            }
            case 9: {
                // Free-hand cut always asks for confirmation, because there is no panel to close
                // first.
                ConfirmDialogClickListener onClickListener = new ConfirmDialogClickListener(6, callback);
                Places_FreeHandCut_Screen activity = (Places_FreeHandCut_Screen) callback.owner;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.customDialog);
                builder.setMessage("Do you want to go back without crop image?");
                builder.setPositiveButton("YES", onClickListener);
                builder.setNegativeButton("NO", onClickListener);
                AlertDialog dialog = builder.show();
                TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
                TextView positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                TextView negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "Lato_Regular.ttf");
                messageView.setTextSize(18.0F);
                negativeButton.setTextSize(16.0F);
                positiveButton.setTextSize(16.0F);
                messageView.setTypeface(typeface);
                negativeButton.setTypeface(typeface);
                positiveButton.setTypeface(typeface);
                positiveButton.setTextColor(activity.getResources().getColor(R.color.themeBtnColor));
                negativeButton.setTextColor(activity.getResources().getColor(R.color.themeBtnColor));
                break;
            }
            case 10: {
                Places_MyCreate_Screen screen = (Places_MyCreate_Screen) callback.owner;
                // A visible delete button marks selection mode. Back then leaves selection mode
                // instead of leaving the screen.
                if (screen.binding.deleteButton.getVisibility() == View.VISIBLE) {
                    // Each image gets one unchecked entry, so checkedStates ends up the same
                    // length as imagePaths. With no images the old list is left untouched.
                    if (!screen.imagePaths.isEmpty()) {
                        screen.checkedStates.clear();
                        screen.checkedStates = new ArrayList<>();
                        for (int i = 0; i < screen.imagePaths.size(); i++) {
                            screen.checkedStates.add(Boolean.FALSE);
                        }
                    }
                    screen.initialized = false;
                    screen.selectionActive = false;
                    screen.binding.selectAllIcon.setImageResource(R.drawable.chkbox_unselected);
                    // The adapter is refreshed after the check states are reset, so the list
                    // redraws with every item unchecked.
                    screen.imageAdapter.notifyDataSetChanged();
                    screen.binding.editButton.setVisibility(View.VISIBLE);
                    screen.binding.deleteButton.setVisibility(View.GONE);
                    screen.binding.selectAllIcon.setVisibility(View.GONE);
                    break;
                }
                // Both paths open Places_Background_Screen and finish this screen. The
                // interstitial is shown only when the consent information allows ads and an ad has
                // been loaded.
                if (ConsentManager.getInstance(screen.getApplicationContext()).consentInformation.canRequestAds()) {
                    // The next screen is started before the ad is shown and before this screen
                    // finishes.
                    screen.startActivity(new Intent(screen, Places_Background_Screen.class));
                    FullScreenAd interstitialAd = screen.interstitialAd;
                    if (interstitialAd != null) {
                        interstitialAd.show(screen);
                        // The content callback is attached after show() has already been called.
                        screen.interstitialAd.setContentCallback(new InterstitialDismissCallback(screen, 5));
                    }
                    screen.finish();
                    break;
                }
                screen.startActivity(new Intent(screen, Places_Background_Screen.class));
                screen.finish();
                break;
            }
            case 11: {
                // The overlay screen always leaves with a cancel result on back.
                Activity activity = (Places_OverlayImg_Screen) callback.owner;
                activity.setResult(Activity.RESULT_CANCELED, new Intent());
                activity.finish();
                break;
            }
            case 12: {
                Places_Preview_Screen activity = (Places_Preview_Screen) callback.owner;
                // The preview screen goes back by launching Places_MyCreate_Screen and finishing
                // itself, rather than just finishing.
                activity.startActivity(new Intent(activity, Places_MyCreate_Screen.class));
                activity.finish();
                break;
            }
            case 13:
                ((Places_Privacy_Screen) callback.owner).finish();
                break;
            default: {
                // Also reached for any screenType not listed above. The owner cast then fails
                // unless the owner is a Places_SecondEditing_Screen.
                ConfirmDialogClickListener onClickListener = new ConfirmDialogClickListener(8, callback);
                Places_SecondEditing_Screen activity = (Places_SecondEditing_Screen) callback.owner;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.customDialog);
                builder.setMessage("Do you want to exit without saving work ?");
                builder.setPositiveButton("YES", onClickListener);
                builder.setNegativeButton("No", onClickListener);
                AlertDialog dialog = builder.show();
                TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
                TextView positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                TextView negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "Lato_Regular.ttf");
                messageView.setTextSize(18.0F);
                negativeButton.setTextSize(16.0F);
                positiveButton.setTextSize(16.0F);
                messageView.setTypeface(typeface);
                negativeButton.setTypeface(typeface);
                positiveButton.setTypeface(typeface);
                positiveButton.setTextColor(activity.getResources().getColor(R.color.themeBtnColor));
                negativeButton.setTextColor(activity.getResources().getColor(R.color.themeBtnColor));
                break;
            }
        }
    }

    /**
     * Does nothing until a platform dispatcher is set, and below API 33 invokedCallback stays
     * null, so this is also a no-op there. The registered flag keeps register and unregister from
     * running twice in a row.
     */
    public final void updateDispatcherRegistration(boolean register) {
        OnBackInvokedDispatcher onBackInvokedDispatcher = this.dispatcher;
        OnBackInvokedCallback onBackInvokedCallback = this.invokedCallback;
        if (onBackInvokedDispatcher != null && onBackInvokedCallback != null) {
            Api33BackHelper api33BackHelper = Api33BackHelper.INSTANCE;
            if (register && !this.registered) {
                // Registered at default priority, using the single callback built in the
                // constructor.
                api33BackHelper.registerCallback(onBackInvokedDispatcher, OnBackInvokedDispatcher.PRIORITY_DEFAULT, onBackInvokedCallback);
                this.registered = true;
                return;
            }
            // Unregisters only when a registration is in place, so calling with false twice does
            // nothing the second time.
            if (!register && this.registered) {
                api33BackHelper.unregisterCallback(onBackInvokedDispatcher, onBackInvokedCallback);
                this.registered = false;
            }
        }
    }

    /**
     * Stops at the first enabled callback, since any one is enough; position in the deque does not
     * matter here, unlike in onBackPressed. An empty deque gives false.
     */
    public final void updateEnabledCallbacks() {
        boolean previous = this.enabled;
        boolean anyEnabled = false;
        IndexedDeque callbacks = this.callbacks;
        if (!callbacks.isEmpty()) {
            Iterator iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                if (((ActivityHolder) iterator.next()).enabled) {
                    anyEnabled = true;
                    break;
                }
            }
        }
        this.enabled = anyEnabled;
        // Registration changes only when the flag actually flips. Example: going from no enabled
        // callbacks to one registers, and disabling that last one unregisters; repeated calls with
        // no change cost only the scan.
        if (anyEnabled != previous && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.updateDispatcherRegistration(anyEnabled);
        }
    }
}
