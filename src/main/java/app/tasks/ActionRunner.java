/*
 * Runs one of many unrelated small jobs, chosen by the integer action fixed at construction and
 * applied to target. Each case casts target to the type it needs, so a code paired with the wrong
 * object fails with a ClassCastException when run. Codes 0 to 18 have their own cases, and every
 * other value runs the save-completion path of the second editing screen. The image and save cases
 * pass bitmaps and screen references between activities through static fields on the screen
 * classes, so they rely on earlier steps having set those fields.
 */
package app.tasks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.component.DeferredAction;
import app.component.OneShotTask;
import app.connection.Connection;
import app.connection.ConnectionPool;
import app.consent.ConsentManager;
import app.editor.ui.BackgroundAdapter;
import app.editor.ui.ImageFilterRunnable;
import app.editor.ui.MediaScanCallback;
import app.emoji.FontLoadRequest;
import app.endicon.ClearTextEndIcon;
import app.endicon.DropdownEndIcon;
import app.imaging.MetadataLoaderCallback;
import interstitial.FullScreenAd;
import app.io.IoUtils;
import listener.LayoutReadyListener;
import app.sheet.SettleTracker;
import app.sticker.StickerActionHandler;
import app.task.TaskRunnable;
import app.typeface.TypefaceHelper;

import com.garromex.famouseplacesbackgroundedit.Places_Background_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_Blur_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_FirstEditing_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_First_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_FreeHandCut_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_Preview_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_SecondEditing_Screen;
import com.google.android.gms.internal.ads.MetadataRepo;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;

public final class ActionRunner implements Runnable {
    public final int action;
    public final Object target;
    
    public ActionRunner(int action, Object target) {
        this.action = action;
        this.target = target;
    }
    
    /**
     * Loads emoji font metadata for a FontLoadRequest and reports to its callback: onLoaded with
     * the built MetadataRepo on success, or onFailed with any Throwable raised along the way,
     * including the two RuntimeExceptions thrown here. The callback is read under request.lock
     * each time, so a callback that is null at that moment receives nothing, and cleanUp runs
     * after either outcome.
     */
    private final void loadEmojiMetadata() {
        FontLoadRequest request = (FontLoadRequest)this.target;
        // Returns before any font work when no callback is set, so nothing is fetched for a
        // request that nobody is waiting on.
        synchronized (request.lock) {
            if (request.callback == null) {
                return;
            }
        }
        try {
            FontsContractCompat.FontInfo result = request.fetchFont();
            int state = result.getResultCode();
            if (state == 2) {
                synchronized (request.lock) {

                }
            }

            // Any non-zero result code, 2 included, becomes an exception so the outer catch
            // reports it through onFailed; e.g. code 1 gives the message "fetchFonts result is not
            // OK. (1)".
            if (state != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + state + ")");
            }
            MetadataRepo data = null;
            try {
                // Trace sections nest: this outer one is closed by the finally below and the inner
                // MetadataRepo one by its own finally, so both end even when building throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Context context = request.context;
                FontsContractCompat.FontInfo[] array = {result};
                // Builds a typeface from the single fetched font with style 0 and maps the same
                // font file into memory; both must succeed, otherwise "Unable to open file." is
                // thrown and goes to onFailed.
                Typeface buildTypeface = TypefaceHelper.impl.createTypeface(context, array, 0);
                ByteBuffer byteBuffer = TypefaceCompatUtil.mmap(request.context, null, result.getUri());
                if (byteBuffer != null && buildTypeface != null) {
                    try {
                        Trace.beginSection("EmojiCompat.MetadataRepo.create");
                        data = new MetadataRepo(buildTypeface, com.bumptech.glide.d_2.M(byteBuffer));
                    } finally {
                        Trace.endSection();
                    }

                } else {
                    throw new RuntimeException("Unable to open file.");
                }
            } finally {
                Trace.endSection();
            }


            // Delivery happens under the lock so the callback cannot change between the null check
            // and the call.
            synchronized (request.lock) {
                MetadataLoaderCallback requester = request.callback;
                if (requester != null) {
                    requester.onLoaded(data);
                }
            }
            // cleanUp runs on both the success and failure paths, and only after the callback has
            // been notified.
            request.cleanUp();

        } catch (Throwable throwable) {
            synchronized (request.lock) {
                MetadataLoaderCallback requester = request.callback;
                if (requester != null) {
                    requester.onFailed(throwable);
                }
            }
            request.cleanUp();
        }
    }
    
    @Override
	public final void run() {
        // Only case 18 uses this, to hold the decoded and possibly rotated shared image.
        Bitmap bitmap = null;
        switch (action) {
            // Recreates the activity unless it is already finishing. From Android P onward the
            // platform recreate is called directly; on older versions a reflective path is tried
            // first when RecreateHelper found the methods it needs.
            case 0: {
                Activity activity = (Activity)this.target;
                if (activity.isFinishing()) {
                    return;
                }
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= Build.VERSION_CODES.P) {
                    activity.recreate();

                } else {
                    // On O and O_MR1 the reflective path requires relaunchMethod; on other pre-P
                    // versions only one of the two stop methods is needed, and with neither
                    // present the code goes straight to the plain recreate at the end.
                    boolean relaunchApi = sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1;
                    Method relaunchMethod = RecreateHelper.relaunchMethod;
                    if ((!relaunchApi || relaunchMethod != null)
                            && (RecreateHelper.stopMethodAlt != null || RecreateHelper.stopMethod != null)) {
                        try {
                            // Reads the activity's token and main thread through reflected fields;
                            // if either is null the reflective path is dropped and the plain
                            // recreate below runs.
                            Object token = RecreateHelper.tokenField.get(activity);
                            if (token != null) {
                                Object activityThread = RecreateHelper.mainThreadField.get(activity);
                                if (activityThread != null) {
                                    Application application = activity.getApplication();
                                    // The callbacks are registered on the application before
                                    // anything is posted, and a task carrying the token in mode 1
                                    // is queued on the main handler ahead of the relaunch.
                                    RecreateCallbacks callbacks = new RecreateCallbacks(activity);
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    Handler handler = RecreateHelper.mainHandler;
                                    handler.post(new TaskRunnable(callbacks, 1, token));
                                    try {
                                        if (relaunchApi) {
                                            relaunchMethod.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                        } else {
                                            activity.recreate();
                                        }
                                    } finally {
                                        // Posted in a finally so this follow-up task with the
                                        // application and callbacks is queued even when the
                                        // relaunch call throws; the return after it skips the
                                        // fallback recreate.
                                        handler.post(new TaskRunnable(application, 2, callbacks));
                                    }
                                    return;
                                }
                            }
                        } catch (Throwable th) {
                            // any failure falls back to a plain recreate below
                        }
                    }
                    activity.recreate();
                }
                return;
            }
            case 1:
                ((CarouselLayoutManager)this.target).l0();
                return;
            // Shows the soft keyboard for the target view, flagging the request as implicit,
            // meaning it did not come directly from the user.
            case 2: {
                View view = (View)this.target;
                InputMethodManager inputMethodManager = ContextCompat.getSystemService(view.getContext(), InputMethodManager.class);
                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                return;
            }
            case 3: {
                SettleTracker tracker = (SettleTracker)this.target;
                // Clears scheduled first so settle can schedule this job again; while the drag
                // helper is still settling, the same target state is handed back to settle, so the
                // job repeats until settling ends.
                tracker.scheduled = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior)tracker.behavior;
                ViewDragHelper dragHelper = sideSheetBehavior.i;
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    tracker.settle(tracker.targetState);
                    return;
                }
                if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.r(tracker.targetState);
                    return;
                }
                return;
            }
            // Cleanup loop for the connection pool. Each pass, under the pool lock, counts in-use
            // and idle connections and finds the one idle longest, then evicts it, sleeps until
            // the next connection could expire, or stops when the pool holds nothing.
            case 4: {
                ConnectionPool pool = (ConnectionPool)this.target;
                while (true) {
                    long time = System.nanoTime();
                    long waitNanos;
                    boolean evict = false;
                    Connection longestIdle = null;
                    synchronized (pool) {
                        long longestIdleNanos = Long.MIN_VALUE;
                        int idleCount = 0;
                        int inUseCount = 0;
                        for (Connection connection : (ArrayDeque<Connection>) pool.connections) {
                            // A positive pruneAndCount result counts the connection as in use;
                            // only the rest are idle and compete for longest-idle.
                            if (pool.pruneAndCount(connection, time) > 0) {
                                inUseCount++;
                                continue;
                            }
                            idleCount++;
                            long idleNanos = time - connection.idleSince;
                            if (idleNanos > longestIdleNanos) {
                                longestIdle = connection;
                                longestIdleNanos = idleNanos;
                            }
                        }
                        waitNanos = pool.keepAliveNanos;
                        // Example: with keepAliveNanos of 300 s, maxIdle of 5 and one connection
                        // idle for 120 s, no limit is hit, so the loop sleeps 180 s, exactly until
                        // that connection reaches the keep-alive age. With no idle connection but
                        // some in use, it sleeps the full keep-alive. With idleCount 0,
                        // longestIdleNanos stays Long.MIN_VALUE, so this branch is taken unless
                        // maxIdle is negative.
                        if (longestIdleNanos < waitNanos && idleCount <= pool.maxIdle) {
                            if (idleCount > 0) {
                                waitNanos -= longestIdleNanos;
                            } else if (inUseCount == 0) {
                                // nothing left to watch, so the cleanup loop stops
                                pool.cleanupRunning = false;
                                waitNanos = -1L;
                            }
                        } else {
                            // Evicts the longest-idle connection once it has idled at least
                            // keepAliveNanos or idle connections exceed maxIdle; removal happens
                            // under the lock, while the socket is closed after the lock is
                            // released.
                            pool.connections.remove(longestIdle);
                            evict = true;
                        }
                    }
                    if (evict) {
                        IoUtils.closeQuietly(longestIdle.socket);
                        // A wait of 0 skips sleeping, so the loop rescans at once in case more
                        // connections are due.
                        waitNanos = 0L;
                    }
                    if (waitNanos == -1L) {
                        return;

                    } else if (waitNanos > 0L) {
                        // Splits the wait for Object.wait; e.g. 2500000123 ns becomes 2500 ms plus
                        // 123 ns, and the nanosecond part stays below one million, so the int cast
                        // cannot overflow.
                        long millis = waitNanos / 1000000L;
                        long nanos = waitNanos - (millis * 1000000L);
                        synchronized (pool) {
                            try {
                                // Waiting on the pool monitor releases the lock and can end early
                                // on a notify to the pool; an interrupt is ignored and the next
                                // pass recomputes the wait.
                                pool.wait(millis, (int) nanos);

                            } catch (InterruptedException ignored) {
                            }
                        }
                    }
                }
            }
            case 5: {
                ClearTextEndIcon clearTextIcon = (ClearTextEndIcon)this.target;
                clearTextIcon.animateIcon(true);
                return;
            }
            // Keeps the icon's checked state and the stored popupShowing flag in step with whether
            // the dropdown popup is showing right now.
            case 6: {
                DropdownEndIcon dropdown = (DropdownEndIcon)this.target;
                boolean popupShowing = dropdown.autoCompleteView.isPopupShowing();
                dropdown.setChecked(popupShowing);
                dropdown.popupShowing = popupShowing;
                return;
            }
            case 7:
                ((TextInputLayout)this.target).d.requestLayout();
                return;
            case 8:
                loadEmojiMetadata();
                return;
            case 9: {
                // When the value read into resumedCount is zero, c is set and ON_PAUSE is
                // dispatched; ON_STOP follows, with d set, only when a is zero and c is set,
                // whether c was set now or on an earlier run.
                androidx.lifecycle.E_2 processOwner = (androidx.lifecycle.E_2)this.target;
                int resumedCount = processOwner.b;
                LifecycleRegistry lifecycleRegistry = processOwner.f;
                if (resumedCount == 0) {
                    processOwner.c = true;
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (processOwner.a == 0 && processOwner.c) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    processOwner.d = true;
                }
                return;
            }
            case 10:
                ((ComponentActivity)this.target).invalidateOptionsMenu();
                return;
            case 11: {
                // Runs the pending runnable at most once; it is cleared only after it returns, so
                // if it throws it stays set and a later run of this job tries it again.
                OneShotTask task = (OneShotTask)this.target;
                Runnable runnable = task.pending;
                if (runnable != null) {
                    runnable.run();
                    task.pending = null;
                    return;
                }
                return;
            }
            case 12:
                DeferredAction.execute((DeferredAction)this.target);
                return;
            case 13:
                ((com.google.android.material.timepicker.e)this.target).m();
                return;
            case 14: {
                // Records in preferences that all assets are saved and commits, then dismisses the
                // screen's dialog and rebuilds the category list with a fresh adapter and a
                // vertical layout manager.
                Places_Background_Screen backgroundScreen = (Places_Background_Screen)this.target;
                StickerActionHandler.prefsEditor.putBoolean("setAllAssetsSave", true);
                StickerActionHandler.prefsEditor.commit();

                backgroundScreen.dialog.dismiss();
                backgroundScreen.loadCategoryData();
                backgroundScreen.displayCategories = backgroundScreen.buildCategoryList();
                backgroundScreen.categoryAdapter = new BackgroundAdapter(backgroundScreen, backgroundScreen, backgroundScreen.displayCategories);
                backgroundScreen.binding.categoryList.setLayoutManager(new LinearLayoutManager(backgroundScreen, LinearLayoutManager.VERTICAL, false));
                backgroundScreen.binding.categoryList.setAdapter(backgroundScreen.categoryAdapter);
                return;
            }
            case 15: {
                // Dismisses the dialog only if it is still showing, then returns RESULT_OK with an
                // empty Intent to the caller and finishes the blur screen.
                Places_Blur_Screen blurScreen = (Places_Blur_Screen)this.target;
                if (blurScreen.dialog.isShowing()) {
                    blurScreen.dialog.dismiss();
                }
                blurScreen.setResult(Activity.RESULT_OK, new Intent());
                blurScreen.finish();
                return;
            }
            case 16: {
                // Hands the filtering work to the first editing screen's UI thread through
                // ImageFilterRunnable.
                Places_FirstEditing_Screen editingScreen = (Places_FirstEditing_Screen)this.target;
                editingScreen.runOnUiThread(new ImageFilterRunnable(editingScreen));
                return;
            }
            case 17: {
                // Starts the background screen first, then shows the interstitial over it only
                // when consent allows ad requests and an ad is loaded, attaching a dismiss
                // callback with code 4; the first screen finishes either way.
                Places_First_Screen splashScreen = (Places_First_Screen)this.target;
                splashScreen.startActivity(new Intent(splashScreen, Places_Background_Screen.class));
                if (ConsentManager.getInstance(splashScreen.getApplicationContext()).consentInformation.canRequestAds() && splashScreen.interstitialAd != null) {
                    splashScreen.interstitialAd.show(splashScreen);
                    splashScreen.interstitialAd.setContentCallback(new com.google.ads.mediation.InterstitialDismissCallback(splashScreen, 4));
                }
                splashScreen.finish();
                return;
            }
            case 18: {
                // Loads the image for the freehand cut screen once its drawing area has been
                // measured. The source is chosen by static flags in this order: keepEditing,
                // returningFromEditor, the background screen's enabled flag, the second editing
                // screen's isEditing, and otherwise an image shared with ACTION_SEND. Whatever
                // ends up in the static newbitmap is then scaled to the drawing area and shown, or
                // "Invalid Image" is shown when it is null.
                Places_FreeHandCut_Screen freeHandScreen = (Places_FreeHandCut_Screen)((LayoutReadyListener)this.target).owner;
                // The measured size is stored on the screen because each branch below scales to
                // it; a zero width or height skips scaling.
                freeHandScreen.drawingAreaWidth = freeHandScreen.binding.drawingArea.getMeasuredWidth();
                int measuredHeight = freeHandScreen.binding.drawingArea.getMeasuredHeight();
                freeHandScreen.drawingAreaHeight = measuredHeight;

                // Drops the cached image and starts again from the background screen's bitmap.
                if (Places_FirstEditing_Screen.keepEditing) {
                    if (Places_FreeHandCut_Screen.cachedImage != null) {
                        Places_FreeHandCut_Screen.cachedImage = null;
                    }
                    try {
                        Places_FreeHandCut_Screen.newbitmap = Places_Background_Screen.backgroundBitmap;
                        int width = freeHandScreen.drawingAreaWidth;
                        if (width != 0 && measuredHeight != 0) {
                            Places_FreeHandCut_Screen.newbitmap = Places_FreeHandCut_Screen.scaleBitmap(Places_FreeHandCut_Screen.newbitmap, width, measuredHeight);
                        }
                    } catch (Exception e) {
                        Toast.makeText(freeHandScreen, "Failed to pick this image, try another image", Toast.LENGTH_SHORT).show();
                        freeHandScreen.cleanupAndExit();
                    }

                } else {
                    // Reuses the first editing screen's current bitmap and hides the info view.
                    if (Places_FirstEditing_Screen.returningFromEditor) {
                        try {
                            freeHandScreen.binding.infoView.setVisibility(View.GONE);
                            Places_FreeHandCut_Screen.newbitmap = Places_FirstEditing_Screen.currentBitmap;
                        } catch (Exception e) {
                            Toast.makeText(freeHandScreen, "Failed to pick this image, try another image", Toast.LENGTH_SHORT).show();
                            freeHandScreen.cleanupAndExit();
                        }
                    } else if (Places_Background_Screen.enabled) {
                        try {
                            Places_FreeHandCut_Screen.newbitmap = Places_Background_Screen.backgroundBitmap;
                            int width = freeHandScreen.drawingAreaWidth;
                            if (width != 0) {
                                int height = freeHandScreen.drawingAreaHeight;
                                if (height != 0) {
                                    Places_FreeHandCut_Screen.newbitmap = Places_FreeHandCut_Screen.scaleBitmap(Places_FreeHandCut_Screen.newbitmap, width, height);
                                }
                            }
                        } catch (Exception e) {
                            Toast.makeText(freeHandScreen, "Failed to pick this image, try another image", Toast.LENGTH_SHORT).show();

                            freeHandScreen.cleanupAndExit();

                        }
                    } else if (Places_SecondEditing_Screen.isEditing) {
                        try {
                            Places_FreeHandCut_Screen.newbitmap = Places_SecondEditing_Screen.pickedBitmap;

                        } catch (Exception e) {
                            Toast.makeText(freeHandScreen, "Failed to pick this image, try another image", Toast.LENGTH_SHORT).show();
                            freeHandScreen.cleanupAndExit();
                        }
                    } else {
                        Intent intent = freeHandScreen.getIntent();
                        String intentAction = intent.getAction();
                        String type = intent.getType();

                        // type is only checked after action matches SEND; a SEND intent with no
                        // MIME type is not taken as an image.
                        if (intentAction != null && intentAction.equals(Intent.ACTION_SEND) && type != null && type.startsWith("image/")) {
                            Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                            if (imageUri != null) {

                                try {

                                    // Sets the background screen's enabled flag, which an earlier
                                    // branch of this case tests on later runs.
                                    Places_Background_Screen.enabled = true;
                                    int orientation = freeHandScreen.getExifOrientation(freeHandScreen.getApplicationContext(), imageUri);
                                    Bitmap decodedBitmap = MediaStore.Images.Media.getBitmap(freeHandScreen.getContentResolver(), imageUri);
                                    // Rotates by the EXIF orientation in degrees when it is
                                    // positive; e.g. 90 turns a 3000x2000 decode into 2000x3000.
                                    if (orientation > 0) {
                                        try {
                                            Matrix matrix = new Matrix();
                                            matrix.postRotate(orientation);
                                            bitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.getWidth(), decodedBitmap.getHeight(), matrix, false);

                                        } catch (Exception e) {
                                            // a failed rotation leaves the bitmap unset and is reported below
                                        }
                                    } else {
                                        bitmap = decodedBitmap;
                                    }

                                    if (bitmap == null) {
                                        Toast.makeText(freeHandScreen, "Image not supported, select another image", Toast.LENGTH_SHORT).show();

                                        freeHandScreen.cleanupAndExit();
                                        return;
                                    }

                                    // Halves each side once when either side exceeds 2500 pixels;
                                    // e.g. 2000x3000 becomes 1000x1500, while 6000x4000 only
                                    // reaches 3000x2000, still above the limit.
                                    if (bitmap.getWidth() > 2500 || bitmap.getHeight() > 2500) {
                                        bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, false);
                                    }
                                    Places_FreeHandCut_Screen.newbitmap = bitmap;
                                    freeHandScreen.setCutoutImage(bitmap);

                                } catch (Exception e) {

                                    e.printStackTrace();
                                    Toast.makeText(freeHandScreen, "Image not supported, select another image", Toast.LENGTH_SHORT).show();
                                    freeHandScreen.cleanupAndExit();
                                }
                            }
                        }
                    }
                }


                // Shared tail for every branch: scales newbitmap to the measured drawing area when
                // both sides are non-zero and shows it as the cutout image.
                Bitmap pickedBitmap = Places_FreeHandCut_Screen.newbitmap;

                if (pickedBitmap != null) {

                    int width = freeHandScreen.drawingAreaWidth;
                    if (width != 0) {
                        int height = freeHandScreen.drawingAreaHeight;
                        if (height != 0) {
                            Places_FreeHandCut_Screen.newbitmap = Places_FreeHandCut_Screen.scaleBitmap(pickedBitmap, width, height);

                        }
                    }
                    Bitmap scaledBitmap = Places_FreeHandCut_Screen.newbitmap;
                    if (scaledBitmap != null) {
                        freeHandScreen.setCutoutImage(scaledBitmap);

                    }

                } else {
                    Toast.makeText(freeHandScreen, "Invalid Image", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            }
            default: {
                // Any other action code finishes saving on the second editing screen. On success
                // the saved file goes to the media scanner, the freehand cut screen is finished
                // and its static instance cleared, and the preview screen opens with the path
                // under "imgPath"; on failure the dialog is dismissed and "Saving failed" is
                // shown.
                Places_SecondEditing_Screen secondEditingScreen = (Places_SecondEditing_Screen)this.target;

                if (secondEditingScreen.isImageSaved) {
                    // Scanning the saved path makes the file visible in the media store; the
                    // callback is built with mode 1.
                    MediaScannerConnection.scanFile(secondEditingScreen, new String[]{secondEditingScreen.imagePath}, null, new MediaScanCallback(1));
                    Activity cutScreen = Places_FreeHandCut_Screen.instance;
                    if (cutScreen != null) {
                        cutScreen.finish();
                        Places_FreeHandCut_Screen.instance = null;
                    }
                    secondEditingScreen.savingDialog.dismiss();
                    // Both branches clear the cached cutout image, open the preview and finish
                    // this screen; this branch also shows a loaded interstitial with dismiss code
                    // 6 because consent allows ad requests.
                    if (ConsentManager.getInstance(secondEditingScreen.getApplicationContext()).consentInformation.canRequestAds()) {

                        if (Places_FreeHandCut_Screen.cachedImage != null) {
                            Places_FreeHandCut_Screen.cachedImage = null;
                        }


                        Intent intent = new Intent(secondEditingScreen, Places_Preview_Screen.class);
                        intent.putExtra("imgPath", secondEditingScreen.imagePath);
                        secondEditingScreen.startActivity(intent);

                        FullScreenAd fullScreenHelper = secondEditingScreen.interstitialAd;
                        if (fullScreenHelper != null) {
                            fullScreenHelper.show(secondEditingScreen);
                            secondEditingScreen.interstitialAd.setContentCallback(new com.google.ads.mediation.InterstitialDismissCallback(secondEditingScreen, 6));
                        }
                        secondEditingScreen.finish();


                    } else {

                        if (Places_FreeHandCut_Screen.cachedImage != null) {
                            Places_FreeHandCut_Screen.cachedImage = null;

                        }


                        Intent intent = new Intent(secondEditingScreen, Places_Preview_Screen.class);
                        intent.putExtra("imgPath", secondEditingScreen.imagePath);
                        secondEditingScreen.startActivity(intent);

                        secondEditingScreen.finish();
                    }

                } else {
                    secondEditingScreen.savingDialog.dismiss();
                    Toast.makeText(secondEditingScreen, "Saving failed", Toast.LENGTH_SHORT).show();
                }
                return;
            }


        }
    }
}
