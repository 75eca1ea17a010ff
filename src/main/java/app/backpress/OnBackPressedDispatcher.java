package app.backpress;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import app.privacy.ConsentStatus;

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

    public final Runnable fallback;
    public final IndexedDeque callbacks;
    public boolean enabled;
    public OnBackInvokedDispatcher dispatcher;
    public OnBackInvokedCallback invokedCallback;
    public boolean registered;
    public ActivityHolder pendingCallback;

    public OnBackPressedDispatcher(Runnable runnable) {
        this.fallback = runnable;
        this.callbacks = new IndexedDeque();
        // Below API 33 no platform callback is built and back arrives only through onBackPressed.
        // API 34+ gets an animation-aware callback built from four handlers, and API 33 gets a
        // plain one.
        if (Build.VERSION.SDK_INT >= 33) {
            if (Build.VERSION.SDK_INT >= 34) {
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
     * Same as addCancellableCallback, but the cancel handle is not returned to the caller.
     */
    public final void addCallback(ActivityHolder activityHolder) {
        addCancellableCallback(activityHolder);
    }

    /**
     * addLast places the new callback at the tail, which onBackPressed checks first. The handle is
     * also stored on the holder, and the enabled state is synced before the holder gets its hook
     * back into updateEnabledCallbacks, so later enabled changes re-sync registration.
     */
    public final CancellableBackCallback addCancellableCallback(ActivityHolder activityHolder) {
        this.callbacks.addLast(activityHolder);
        CancellableBackCallback cancellableBackCallback =
                new CancellableBackCallback(this, activityHolder);
        activityHolder.cancellables.add(cancellableBackCallback);
        updateEnabledCallbacks();
        activityHolder.enabledChangedCallback = new UpdateEnabledCallbacksReference(
                0,
                this,
                OnBackPressedDispatcher.class,
                "updateEnabledCallbacks",
                "updateEnabledCallbacks()V", 1
        );
        return cancellableBackCallback;
    }

    public final void onBackPressed() {
        // Dispatch to the most recently added enabled callback.
        IndexedDeque callbacks = this.callbacks;
        // listIterator(size) starts past the last element, so the walk runs backwards and the most
        // recently added enabled callback wins; earlier callbacks only see back when every later
        // one is disabled.
        ListIterator iterator = callbacks.listIterator(callbacks.size);
        ActivityHolder callback = null;
        while (iterator.hasPrevious()) {
            ActivityHolder candidate = (ActivityHolder) iterator.previous();
            if (candidate.enabled) {
                callback = candidate;
                break;
            }
        }
        // Any pending callback is dropped before this press is dispatched.
        this.pendingCallback = null;
        // With no enabled callback, including an empty deque, back goes to the fallback runnable
        // and no screen logic runs.
        if (callback == null) {
            this.fallback.run();
            return;
        }
        // Each case casts owner to one screen class, so screenType and owner must be set as a
        // matching pair or the cast throws ClassCastException. Any type outside 0..13 is treated
        // as the second editing screen.
        switch (callback.screenType) {
            case 0: {
                EditSession editSession = (EditSession) callback.owner;
                // Pending actions are run before the back callback's state is read, so that state
                // reflects them. If the session's own callback is enabled the back stack pops now;
                // otherwise back goes to the session's nested dispatcher.
                editSession.executePendingActions(true);
                if (editSession.backCallback.enabled) {
                    editSession.popBackStackImmediate();
                    break;
                }
                editSession.backDispatcher.onBackPressed();
                break;
            }
            case 1: {
                boolean backgroundReset = Places_FirstEditing_Screen.backgroundReset;
                Activity activity = (Place_ImgPreview_Screen) callback.owner;
                if (!backgroundReset) {
                    // Result code 0 is Activity.RESULT_CANCELED, sent with an empty intent. When
                    // backgroundReset is set, the screen finishes without setting a result here.
                    activity.setResult(0, new Intent());
                    activity.finish();
                    break;
                }
                activity.finish();
                break;
            }
            case 2: {
                boolean backgroundRequested = Places_FirstEditing_Screen.backgroundRequested;
                Places_Background_Screen activity = (Places_Background_Screen) callback.owner;
                if (backgroundRequested) {
                    // The static instance is cleared on both exit paths before finishing.
                    if (Places_Background_Screen.instance != null) {
                        Places_Background_Screen.instance = null;
                    }
                    activity.setResult(0, new Intent());
                    activity.finish();
                    break;
                }
                if (Places_Background_Screen.instance != null) {
                    Places_Background_Screen.instance = null;
                }
                // A non-empty search field takes the back press: the text is cleared and the
                // screen stays open.
                if (!((EditText) activity.binding.searchInput).getText().toString().isEmpty()) {
                    ((EditText) activity.binding.searchInput).getText().clear();
                    break;
                }
                ImageUtils.activity = activity;
                SharedPreferences sharedPreferences = activity.getSharedPreferences("app_rater", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                ImageUtils.totalLaunchCount = sharedPreferences.getInt("total_launch_count", 1);
                sharedPreferences.getInt("never_count", 1);
                ImageUtils.rateCount = sharedPreferences.getInt("rate_count", 1);
                if (sharedPreferences.getBoolean("do_not_show_again", false)) {
                    Places_Background_Screen.isPremium = true;
                    activity.finishAffinity();
                    break;
                }
                if (sharedPreferences.getLong("first_launch_date_time", 0L) == 0L) {
                    editor.putLong("first_launch_date_time", System.currentTimeMillis());
                }
                // The stored value is read before it may be overwritten below, so the one-day
                // checks here and further down compare against the previous launch time.
                ImageUtils.launchDateTime = sharedPreferences.getLong("launch_date_time", 0L);
                // 86400000 ms is 24 hours. launchDays advances at most once per day and stops once
                // it passes 5. With launch_date_time never stored it reads 0, so the first check
                // always passes and stores the current time.
                if (System.currentTimeMillis() >= ImageUtils.launchDateTime + 86400000L && ImageUtils.launchDays <= 5) {
                    editor.putLong("launch_date_time", System.currentTimeMillis());
                    ImageUtils.launchDays++;
                }
                int totalLaunchCount = ImageUtils.totalLaunchCount;
                // Only the first five counted presses can show the rating dialog. The stored count
                // is raised by one, so the value read earlier is the old one: 1 means the first
                // press, which always shows the dialog. Example: stored count 3 and last launch 10
                // hours ago gives count 4, no dialog, and the app's task is closed.
                if (totalLaunchCount <= 5) {
                    if (editor != null) {
                        editor.putInt("total_launch_count", totalLaunchCount + 1);
                        editor.commit();
                    }
                    if (ImageUtils.totalLaunchCount == 1) {
                        ImageUtils.showRateDialog(ImageUtils.activity);
                    } else if (System.currentTimeMillis() >= ImageUtils.launchDateTime + 86400000L) {
                        ImageUtils.showRateDialog(ImageUtils.activity);
                    } else {
                        Places_Background_Screen.isPremium = true;
                        // finishAffinity closes this activity and the ones below it in the task
                        // with the same affinity. The static flag is set first so other screens
                        // can see an exit was requested.
                        activity.finishAffinity();
                    }
                } else {
                    Places_Background_Screen.isPremium = true;
                    activity.finishAffinity();
                }
                // Commits the launch-time puts made above on every path that reaches here,
                // including the one where the count was not raised.
                editor.commit();
                break;
            }
            case 3: {
                boolean backgroundReset = Places_FirstEditing_Screen.backgroundReset;
                Activity activity = (Places_BgSecond_Screen) callback.owner;
                if (!backgroundReset) {
                    if (Places_BgSecond_Screen.instance != null) {
                        Places_BgSecond_Screen.instance = null;
                    }
                    activity.setResult(0, new Intent());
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
                // Visibility 0 is View.VISIBLE and 8 is View.GONE. An open options panel takes the
                // back press and is collapsed, and the confirm dialog only appears once it is
                // closed.
                if (((RelativeLayout) Places_Blur_Screen.binding.optionsPanel).getVisibility() == 0) {
                    Places_Blur_Screen.panelShown = false;
                    ((RelativeLayout) Places_Blur_Screen.binding.optionsPanel).setVisibility(8);
                    ((ImageView) Places_Blur_Screen.binding.panelToggleIcon).setImageResource(R.drawable.ic_blur_panel);
                    ((ImageView) Places_Blur_Screen.binding.secondaryIcon).setImageResource(R.drawable.ic_blur_erase);
                    break;
                }
                // One listener serves both buttons.
                GenericDialogClickListener onClickListener = new GenericDialogClickListener(4, callback);
                Places_Blur_Screen activity = (Places_Blur_Screen) callback.owner;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.customDialog);
                builder.setMessage("Do you want to go back without edit image?");
                builder.setPositiveButton("Yes", onClickListener);
                builder.setNegativeButton("No", onClickListener);
                // Styling comes after show() because the message and button views are read from
                // the shown dialog. Buttons -1 and -2 are DialogInterface.BUTTON_POSITIVE and
                // BUTTON_NEGATIVE.
                AlertDialog dialog = builder.show();
                TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
                TextView positiveButton = dialog.getButton(-1);
                TextView negativeButton = dialog.getButton(-2);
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
                if (((RelativeLayout) Places_ClrSplash_Screen.binding.optionsPanel).getVisibility() == 0) {
                    Places_ClrSplash_Screen.panelOpen = false;
                    ((ImageView) Places_ClrSplash_Screen.binding.brushButton).setImageResource(R.drawable.ic_brush);
                    ((RelativeLayout) Places_ClrSplash_Screen.binding.optionsPanel).setVisibility(8);
                    break;
                }
                ConfirmDialogClickListener onClickListener = new ConfirmDialogClickListener(2, callback);
                Places_ClrSplash_Screen activity = (Places_ClrSplash_Screen) callback.owner;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.customDialog);
                builder.setMessage("Do you want to go back without edit image?");
                builder.setPositiveButton("Yes", onClickListener);
                builder.setNegativeButton("No", onClickListener);
                AlertDialog dialog = builder.show();
                TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
                TextView positiveButton = dialog.getButton(-1);
                TextView negativeButton = dialog.getButton(-2);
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
                if (activity.toolScroll.getVisibility() == 0) {
                    activity.scrollToggleButton.setImageResource(R.drawable.ic_tools);
                    // A colour of 0 is fully transparent.
                    activity.scrollToggleButton.setBackgroundColor(0);
                    activity.toolScroll.setVisibility(8);
                    break;
                }
                // The static bitmap and the erase-result flag are reset before finishing, so they
                // do not carry into the next time the screen opens.
                Places_EchoImg_Screen.sourceBitmap = null;
                Places_EchoImg_Screen.awaitingEraseResult = false;
                activity.setResult(0, new Intent());
                activity.finish();
                break;
            }
            case 7: {
                Places_EraseImg_Screen activity = (Places_EraseImg_Screen) callback.owner;
                // The discard dialog shows only when none of the three panels is open. Otherwise
                // back closes every panel, resets each toggle icon, and leaves the screen open.
                if (((LinearLayout) activity.binding.firstPanel).getVisibility() != 0
                        && ((LinearLayout) activity.binding.secondPanel).getVisibility() != 0
                        && ((LinearLayout) activity.binding.thirdPanel).getVisibility() != 0) {
                    ConfirmDialogClickListener onClickListener = new ConfirmDialogClickListener(4, callback);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.customDialog);
                    builder.setMessage("Do you want to go back without erase image?");
                    builder.setPositiveButton("Yes", onClickListener);
                    builder.setNegativeButton("No", onClickListener);
                    AlertDialog dialog = builder.show();
                    TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
                    TextView positiveButton = dialog.getButton(-1);
                    TextView negativeButton = dialog.getButton(-2);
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
                ((ImageView) activity.binding.panelCloseButton).callOnClick();
                ((ImageView) activity.binding.firstPanelButton).setActivated(false);
                ((ImageView) activity.binding.firstPanelButton).setImageResource(R.drawable.ic_erase);
                ((LinearLayout) activity.binding.firstPanel).setVisibility(8);
                ((ImageView) activity.binding.secondPanelButton).setActivated(false);
                ((ImageView) activity.binding.secondPanelButton).setImageResource(R.drawable.ic_erase_second_panel);
                ((LinearLayout) activity.binding.secondPanel).setVisibility(8);
                ((ImageView) activity.binding.thirdPanelButton).setActivated(false);
                ((ImageView) activity.binding.thirdPanelButton).setImageResource(R.drawable.ic_erase_third_panel);
                ((LinearLayout) activity.binding.thirdPanel).setVisibility(8);
                ((ImageView) activity.binding.modeButton).setActivated(false);
                ((ImageView) activity.binding.modeButton).setImageResource(R.drawable.ic_erase_mode);
                break;
            }
            case 8: {
                Places_FirstEditing_Screen places_FirstEditing_Screen = (Places_FirstEditing_Screen) callback.owner;
                // Texts are deselected on every back press, whether or not a panel is then closed
                // or the dialog is shown.
                places_FirstEditing_Screen.deselectAllTexts();
                if (Places_FirstEditing_Screen.binding.adjustPanel.getVisibility() != 0
                        && Places_FirstEditing_Screen.binding.stickerPanel.getVisibility() != 0
                        && Places_FirstEditing_Screen.binding.toolbar.getVisibility() != 0
                        && Places_FirstEditing_Screen.binding.fontPanel.getVisibility() != 0) {
                    ConfirmDialogClickListener onClickListener = new ConfirmDialogClickListener(5, callback);
                    AlertDialog.Builder builder = new AlertDialog.Builder(places_FirstEditing_Screen, R.style.customDialog);
                    builder.setMessage("Do you want to go back without saving current work ?");
                    builder.setPositiveButton("YES", onClickListener);
                    builder.setNegativeButton("NO", onClickListener);
                    AlertDialog dialog = builder.show();
                    TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
                    TextView positiveButton = dialog.getButton(-1);
                    TextView negativeButton = dialog.getButton(-2);
                    Typeface typeface = Typeface.createFromAsset(places_FirstEditing_Screen.getAssets(), "Lato_Regular.ttf");
                    messageView.setTextSize(18.0F);
                    negativeButton.setTextSize(16.0F);
                    positiveButton.setTextSize(16.0F);
                    messageView.setTypeface(typeface);
                    negativeButton.setTypeface(typeface);
                    positiveButton.setTypeface(typeface);
                    positiveButton.setTextColor(places_FirstEditing_Screen.getResources().getColor(R.color.themeBtnColor));
                    negativeButton.setTextColor(places_FirstEditing_Screen.getResources().getColor(R.color.themeBtnColor));
                    break;
                }
                places_FirstEditing_Screen.isAdjustPanelOpen = false;
                Places_FirstEditing_Screen.binding.adjustPanel.setVisibility(8);
                Places_FirstEditing_Screen.binding.adjustButton.setImageResource(R.drawable.icon_adjust_layout);
                places_FirstEditing_Screen.isStickerPanelOpen = false;
                Places_FirstEditing_Screen.binding.stickerPanel.setVisibility(8);
                Places_FirstEditing_Screen.binding.stickerButton.setImageResource(R.drawable.icon_ionic_logo_sticker);
                Places_FirstEditing_Screen.binding.toolbar.setVisibility(8);
                Places_FirstEditing_Screen.binding.textButton.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
                Places_FirstEditing_Screen.isFontPanelOpen = false;
                Places_FirstEditing_Screen.binding.fontPanel.setVisibility(8);
                Places_FirstEditing_Screen.binding.fontButton.setImageResource(R.drawable.icon_ionic_ios_text);
                break;
            }
            case 9: {
                ConfirmDialogClickListener onClickListener = new ConfirmDialogClickListener(6, callback);
                Places_FreeHandCut_Screen activity = (Places_FreeHandCut_Screen) callback.owner;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.customDialog);
                builder.setMessage("Do you want to go back without crop image?");
                builder.setPositiveButton("YES", onClickListener);
                builder.setNegativeButton("NO", onClickListener);
                AlertDialog dialog = builder.show();
                TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
                TextView positiveButton = dialog.getButton(-1);
                TextView negativeButton = dialog.getButton(-2);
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
                Places_MyCreate_Screen places_MyCreate_Screen = (Places_MyCreate_Screen) callback.owner;
                // A visible selection-action icon means selection mode is on, and back leaves that
                // mode instead of navigating.
                if (((ImageView) places_MyCreate_Screen.binding.deleteButton).getVisibility() == 0) {
                    if (!places_MyCreate_Screen.imagePaths.isEmpty()) {
                        // checkedStates is rebuilt with one FALSE per image path so the two lists
                        // stay the same length. With no images the old list is kept as it is.
                        places_MyCreate_Screen.checkedStates.clear();
                        places_MyCreate_Screen.checkedStates = new ArrayList<>();
                        for (int i = 0; i < places_MyCreate_Screen.imagePaths.size(); i++) {
                            places_MyCreate_Screen.checkedStates.add(Boolean.FALSE);
                        }
                    }
                    places_MyCreate_Screen.initialized = false;
                    places_MyCreate_Screen.selectionActive = false;
                    ((ImageView) places_MyCreate_Screen.binding.selectAllIcon).setImageResource(R.drawable.chkbox_unselected);
                    places_MyCreate_Screen.imageAdapter.notifyDataSetChanged();
                    ((ImageView) places_MyCreate_Screen.binding.editButton).setVisibility(0);
                    ((ImageView) places_MyCreate_Screen.binding.deleteButton).setVisibility(8);
                    ((ImageView) places_MyCreate_Screen.binding.selectAllIcon).setVisibility(8);
                    break;
                }
                // The interstitial is shown only when consent allows ad requests. The next screen
                // is started before the ad, and this screen finishes either way.
                if (((ConsentStatus) ConsentManager.getInstance(places_MyCreate_Screen.getApplicationContext()).consentInformation).canRequestAds()) {
                    places_MyCreate_Screen.startActivity(new Intent(places_MyCreate_Screen, Places_Background_Screen.class));
                    FullScreenAd adLoader = places_MyCreate_Screen.adLoader;
                    if (adLoader != null) {
                        adLoader.show(places_MyCreate_Screen);
                        places_MyCreate_Screen.adLoader.setContentCallback(new InterstitialDismissCallback(places_MyCreate_Screen, 5));
                    }
                    places_MyCreate_Screen.finish();
                    break;
                }
                places_MyCreate_Screen.startActivity(new Intent(places_MyCreate_Screen, Places_Background_Screen.class));
                places_MyCreate_Screen.finish();
                break;
            }
            case 11: {
                Intent intent = new Intent();
                Activity activity = (Places_OverlayImg_Screen) callback.owner;
                activity.setResult(0, intent);
                activity.finish();
                break;
            }
            case 12: {
                Places_Preview_Screen activity = (Places_Preview_Screen) callback.owner;
                // Back from preview reopens the creations list rather than just finishing.
                activity.startActivity(new Intent(activity, Places_MyCreate_Screen.class));
                activity.finish();
                break;
            }
            case 13:
                ((Places_Privacy_Screen) callback.owner).finish();
                break;
            default: {
                ConfirmDialogClickListener onClickListener = new ConfirmDialogClickListener(8, callback);
                Places_SecondEditing_Screen activity = (Places_SecondEditing_Screen) callback.owner;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.customDialog);
                builder.setMessage("Do you want to exit without saving work ?");
                builder.setPositiveButton("YES", onClickListener);
                builder.setNegativeButton("No", onClickListener);
                AlertDialog dialog = builder.show();
                TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
                TextView positiveButton = dialog.getButton(-1);
                TextView negativeButton = dialog.getButton(-2);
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
     * running twice in a row. Priority 0 is OnBackInvokedDispatcher.PRIORITY_DEFAULT.
     */
    public final void updateDispatcherRegistration(boolean bl) {
        OnBackInvokedDispatcher onBackInvokedDispatcher = this.dispatcher;
        OnBackInvokedCallback onBackInvokedCallback = this.invokedCallback;
        if (onBackInvokedDispatcher != null && onBackInvokedCallback != null) {
            Api33BackHelper api33BackHelper = Api33BackHelper.INSTANCE;
            if (bl && !this.registered) {
                api33BackHelper.registerCallback(onBackInvokedDispatcher, 0, onBackInvokedCallback);
                this.registered = true;
                return;
            }
            if (!bl && this.registered) {
                api33BackHelper.unregisterCallback(onBackInvokedDispatcher, onBackInvokedCallback);
                this.registered = false;
            }
        }
    }

    /**
     * The dispatcher counts as enabled when at least one held callback is enabled. An empty deque
     * counts as disabled.
     */
    public final void updateEnabledCallbacks() {
        boolean previous = this.enabled;
        boolean bl = false;
        IndexedDeque callbacks = this.callbacks;
        if (!callbacks.isEmpty()) {
            Iterator iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                if (((ActivityHolder) iterator.next()).enabled) {
                    bl = true;
                    break;
                }
            }
        }
        this.enabled = bl;
        // Registration is only touched when the any-enabled state flips, and only on API 33+,
        // where the platform callback exists.
        if (bl != previous && Build.VERSION.SDK_INT >= 33) {
            this.updateDispatcherRegistration(bl);
        }
    }
}
