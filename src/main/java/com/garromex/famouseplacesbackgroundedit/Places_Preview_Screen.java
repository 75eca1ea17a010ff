/*
 * Shows a finished image whose path arrives in the "imgPath" intent extra, and lets the user share
 * it, delete it after a confirmation dialog, or go back. onCreate checks that each required view
 * exists, throwing if one is absent, and wraps them in a PreviewBinding. When the network is up
 * and consent allows, it also starts a native ad request. It then decodes the image file into a
 * ZoomImageView. A missing path or an undecodable file shows a toast and finishes the activity. On
 * success it clears static flags of the editing screens and finishes a still-open
 * Places_FreeHandCut_Screen.
 */
package com.garromex.famouseplacesbackgroundedit;

import androidx.appcompat.app.AlertDialog;

import adloader.NativeAdLoader;
import adloader.NativeAdLoaderBuilder;
import adloader.VideoSettings;

import adclient.FlagConfig;
import adclient.RequestBuilderData;
import adclient.RequestData;
import adclient.RequestParcels;
import adclient.VideoOptionsParcel;

import app.debug.GenericDialogClickListener;

import adlog.AdExecutors;
import adlog.AdLog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import callbacks.ActivityHolder;

import app.consent.ConsentManager;

import com.garromex.famouseplacesbackgroundedit.Library.MyLato_RegularTextView;
import com.garromex.famouseplacesbackgroundedit.Library.ZoomImageView;
import com.google.android.gms.internal.ads.C9;
import com.google.android.gms.internal.ads.T8;
import com.google.android.gms.internal.ads.Tb;
import com.google.android.gms.internal.ads.a8;
import com.google.android.gms.internal.ads.y8;

import effects.TextEffect;

import listener.LayoutReadyListener;

import nativead.LoadedAdHandler;

import app.task.TaskRunnable;

import app.sticker.StickerActionHandler;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.HashMap;

import app.files.FontFileMapper;

import common.PreviewBinding;

import app.editor.ui.AdFailureLogger;

public class Places_Preview_Screen extends AppCompatActivity implements View.OnClickListener {
    public PreviewBinding binding;
    /**
     * Set from the "imgPath" extra in onCreate; the share branch of onClick builds a File from it,
     * and the share listener is attached only after this has been set.
     */
    public String imagePath;
    /**
     * Decoded once in onCreate; a null decode result ends the activity instead of leaving an empty
     * viewer.
     */
    public Bitmap imageBitmap;
    public int frameWidth;
    public int frameHeight;
    public HashMap itemsMap;
    public Tb mNativeAd;
    public int imageWidth = 0;
    public int imageHeight = 0;
    /**
     * Registered with getOnBackPressedDispatcher().addCallback in onCreate. The back icon reaches the
     * same object through getOnBackPressedDispatcher().onBackPressed().
     */
    public final ActivityHolder backCallback = new ActivityHolder(this, 12);

    @Override
    public final void onDestroy() {
        // Copied to a local before the test; the null check covers an activity that is destroyed
        // before mNativeAd was ever assigned, and super.onDestroy still runs in both cases.
        Tb tb = this.mNativeAd;
        if (tb != null) {
            tb.e();
        }
        super.onDestroy();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        // The back icon goes through getOnBackPressedDispatcher().onBackPressed(), the dispatcher
        // backCallback was registered on, so the icon and system back share one path.
        if (id == R.id.previewBackButton) {
            getOnBackPressedDispatcher().onBackPressed();
            return;
        }
        if (id == R.id.previewDeleteButton) {
            // One listener instance serves both Yes and No; as a DialogInterface.OnClickListener
            // it is told which button was pressed.
            GenericDialogClickListener genericDialogClickListener = new GenericDialogClickListener(5, this);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.customDialog);
            dialogBuilder.setMessage("Do you want to delete this image?");
            dialogBuilder.setPositiveButton("Yes", genericDialogClickListener);
            dialogBuilder.setNegativeButton("No", genericDialogClickListener);
            // Styling must follow show(), because AlertDialog creates its message view and buttons
            // only when shown; before that getButton and findViewById return null and the setter
            // calls below would throw.
            AlertDialog dialog = dialogBuilder.show();
            TextView textView = (TextView) dialog.findViewById(android.R.id.message);
            TextView positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            TextView negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            Typeface typeface = Typeface.createFromAsset(getAssets(), "Lato_Regular.ttf");
            textView.setTextSize(18.0f);
            negativeButton.setTextSize(16.0f);
            positiveButton.setTextSize(16.0f);
            textView.setTypeface(typeface);
            negativeButton.setTypeface(typeface);
            positiveButton.setTypeface(typeface);
            // setAllCaps(false) is applied only to the message; the two buttons keep whatever
            // capitalisation the dialog style gives them.
            textView.setAllCaps(false);
            positiveButton.setTextColor(getResources().getColor(R.color.themeBtnColor));
            negativeButton.setTextColor(getResources().getColor(R.color.themeBtnColor));
            return;
        }
        // Ids other than the three header buttons reach this point and are ignored.
        if (id != R.id.previewShareButton) {
            return;
        }
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        // The file is shared through FileProvider.getUriForFile with the authority
        // "<package>.provider". That string must match the provider declared for this app, or no uri
        // is built.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(this.imagePath));
        // The content uri goes into EXTRA_STREAM and the promotional text into EXTRA_TEXT; a
        // receiving app may use either or both.
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.putExtra("android.intent.extra.TEXT", "I created this awesome image using this amazing app " + getString(R.string.app_name) + ". Click on the link to download now http://play.google.com/store/apps/details?id=" + getPackageName());
        // createChooser makes the app picker appear even when the user has set a default app for
        // this action.
        startActivity(Intent.createChooser(intent, "Share via"));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with a null parent and attachToRoot false, so the root is attached only later
        // by setContentView.
        View rootView = getLayoutInflater().inflate(R.layout.activity_preview, null, false);
        // missingId always holds the id being looked up, so the exception names the first view
        // that was missing.
        int missingId = R.id.previewAdLayout;
        // Views are looked up in a fixed order, and each later lookup runs only when all earlier
        // ones returned a view.
        LinearLayout adLayout = (LinearLayout) FontFileMapper.findChildViewById(rootView, R.id.previewAdLayout);
        if (adLayout != null) {
            missingId = R.id.previewBackButton;
            ImageView backButton = (ImageView) FontFileMapper.findChildViewById(rootView, R.id.previewBackButton);
            if (backButton != null) {
                missingId = R.id.previewDeleteButton;
                ImageView deleteButton = (ImageView) FontFileMapper.findChildViewById(rootView, R.id.previewDeleteButton);
                if (deleteButton != null) {
                    missingId = R.id.previewShareButton;
                    ImageView shareButton = (ImageView) FontFileMapper.findChildViewById(rootView, R.id.previewShareButton);
                    if (shareButton != null) {
                        missingId = R.id.zoomImageView;
                        ZoomImageView zoomImageView = (ZoomImageView) FontFileMapper.findChildViewById(rootView, R.id.zoomImageView);
                        if (zoomImageView != null) {
                            missingId = R.id.previewNativeAdFrame;
                            FrameLayout nativeAdFrame = (FrameLayout) FontFileMapper.findChildViewById(rootView, R.id.previewNativeAdFrame);
                            if (nativeAdFrame != null) {
                                missingId = R.id.previewImageContainer;
                                RelativeLayout imageContainer = (RelativeLayout) FontFileMapper.findChildViewById(rootView, R.id.previewImageContainer);
                                if (imageContainer != null) {
                                    missingId = R.id.headerLayout;
                                    RelativeLayout headerLayout = (RelativeLayout) FontFileMapper.findChildViewById(rootView, R.id.headerLayout);
                                    if (headerLayout != null) {
                                        missingId = R.id.headerActionsLayout;
                                        LinearLayout headerActionsLayout = (LinearLayout) FontFileMapper.findChildViewById(rootView, R.id.headerActionsLayout);
                                        if (headerActionsLayout != null) {
                                            missingId = R.id.headerTitle;
                                            MyLato_RegularTextView headerTitle = (MyLato_RegularTextView) FontFileMapper.findChildViewById(rootView, R.id.headerTitle);
                                            if (headerTitle != null) {
                                                // The root is cast to ConstraintLayout, so the
                                                // layout's top element must be one; headerLayout and
                                                // headerTitle are only checked for presence and are
                                                // not stored in the binding.
                                                this.binding = new PreviewBinding((ConstraintLayout) rootView, adLayout, backButton, deleteButton, shareButton, zoomImageView, nativeAdFrame, imageContainer, headerActionsLayout);
                                                setContentView(rootView);
                                                // The new StickerActionHandler is not kept; whatever
                                                // setup it performs happens in its constructor.
                                                new StickerActionHandler(this);
                                                // The ad area is shown whenever the network is
                                                // available, even if consent then blocks the
                                                // request, and is hidden otherwise.
                                                if (StickerActionHandler.isNetworkAvailable(this)) {
                                                    this.binding.adLayout.setVisibility(View.VISIBLE);
                                                    // Only when the consent state allows requests is a
                                                    // loader built; without consent no request is made
                                                    // and the layout setup continues below.
                                                    if (ConsentManager.getInstance(getApplicationContext()).consentInformation.canRequestAds()) {
                                                        NativeAdLoaderBuilder builder = new NativeAdLoaderBuilder(this, getString(R.string.native_ad));
                                                        LoadedAdHandler loadedAdHandler = new LoadedAdHandler(6, this);
                                                        try {
                                                            // A RemoteException while registering the listener
                                                            // is logged and skipped, so the loader is still
                                                            // built and used without it.
                                                            builder.client.addNativeAdListener(new C9(1, loadedAdHandler));
                                                        } catch (RemoteException e) {
                                                            AdLog.warn("Failed to add google native ad listener", e);
                                                        }
                                                        TextEffect textEffect = new TextEffect(3);
                                                        VideoSettings videoSettings = new VideoSettings();
                                                        // Video content starts muted, with customControls
                                                        // and clickToExpand both turned off.
                                                        videoSettings.startMuted = true;
                                                        videoSettings.customControls = false;
                                                        videoSettings.clickToExpand = false;
                                                        try {
                                                            builder.client.setNativeAdOptions(new T8(4, false, -1, false, 1, new VideoOptionsParcel(videoSettings), false, 0, 0, false, 1 - 1));
                                                        } catch (RemoteException e) {
                                                            AdLog.warn("Failed to specify native ad options", e);
                                                        }
                                                        // The failure logger is attached before build(), so
                                                        // it is part of the loader that build() returns.
                                                        builder.withAdListener(new AdFailureLogger());
                                                        NativeAdLoader adLoader = builder.build();
                                                        RequestBuilderData requestBuilderData = new RequestBuilderData();
                                                        requestBuilderData.testDevices.add("TEST_DEVICE_ID_PLACEHOLDER");
                                                        // RequestData is built from the builder after the
                                                        // test device entry was added, so that entry is
                                                        // included in this request.
                                                        RequestData requestData = new RequestData(requestBuilderData);
                                                        Context context = adLoader.context;
                                                        a8.a(context);
                                                        // With the flag on, the request goes through the background executor
                                                        if (!((Boolean) y8.a.p()).booleanValue() || !((Boolean) FlagConfig.shared.flags.get(a8.ib)).booleanValue()) {
                                                            // Direct load on the calling thread; a
                                                            // RemoteException is logged as an error and the
                                                            // screen continues without an ad.
                                                            try {
                                                                adLoader.service.loadAd(RequestParcels.from(context, requestData));
                                                            } catch (RemoteException e) {
                                                                AdLog.error("Failed to load ad.", e);
                                                            }
                                                        } else {
                                                            // The background path hands the loader and request
                                                            // to a TaskRunnable on AdExecutors.background, so
                                                            // onCreate does not wait for the request.
                                                            AdExecutors.background.execute(new TaskRunnable(adLoader, 5, requestData));
                                                        }
                                                    }
                                                } else {
                                                    this.binding.adLayout.setVisibility(View.GONE);
                                                }
                                                // Replaces the process-wide VM policy with one built
                                                // from an empty builder, so VM checks set earlier in
                                                // the process no longer apply.
                                                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                                                // Registered after setContentView and before the
                                                // intent is read, so the callback is added even on
                                                // the paths that finish the activity.
                                                getOnBackPressedDispatcher().addCallback(this.backCallback);
                                                Intent intent = getIntent();
                                                Bundle extras = intent.getExtras();
                                                // A missing bundle and a missing key are both
                                                // treated as failure; the activity ends before any
                                                // click listener is attached.
                                                if (extras == null || !extras.containsKey("imgPath")) {
                                                    Toast.makeText(this, "Failed to load image, Try again", Toast.LENGTH_SHORT).show();
                                                    finish();
                                                    return;
                                                }
                                                String path = extras.getString("imgPath");
                                                this.imagePath = path;
                                                // getString can still yield null, and the value may
                                                // be empty; both cases lead to the failure toast
                                                // further down.
                                                if (path != null && !path.isEmpty()) {
                                                    // decodeFile returns null when the file is absent or
                                                    // cannot be decoded as an image, which the next
                                                    // check turns into the failure path.
                                                    Bitmap bitmap = BitmapFactory.decodeFile(this.imagePath);
                                                    this.imageBitmap = bitmap;
                                                    if (bitmap != null) {
                                                        this.binding.zoomImageView.setImageBitmap(bitmap);
                                                        // The layout listener is added only after the bitmap
                                                        // is set, so it sees the container once a layout
                                                        // pass has run with the image in place.
                                                        this.binding.imageContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(6, this));
                                                        // Click listeners are attached only on this success
                                                        // path, so the share branch never runs with an unset
                                                        // imagePath.
                                                        this.binding.shareButton.setOnClickListener(this);
                                                        this.binding.deleteButton.setOnClickListener(this);
                                                        this.binding.backButton.setOnClickListener(this);
                                                        // These static fields belong to the editing screen
                                                        // classes, so clearing them here affects every later
                                                        // instance of those screens.
                                                        Places_FirstEditing_Screen.returningFromEditor = false;
                                                        Places_EchoImg_Screen.awaitingEraseResult = false;
                                                        // A still-open Places_FreeHandCut_Screen is
                                                        // finished, and its static reference is cleared so
                                                        // the class no longer holds that activity.
                                                        Activity activity = Places_FreeHandCut_Screen.instance;
                                                        if (activity != null) {
                                                            activity.finish();
                                                            Places_FreeHandCut_Screen.instance = null;
                                                        }
                                                        Places_FirstEditing_Screen.keepEditing = false;
                                                        Places_FirstEditing_Screen.backgroundRequested = false;
                                                        Places_FirstEditing_Screen.backgroundReset = false;
                                                        Places_FirstEditing_Screen.returningFromEditor = false;
                                                        Places_SecondEditing_Screen.isEditing = false;
                                                        Places_Background_Screen.enabled = Boolean.FALSE;
                                                        return;
                                                    }
                                                    // Decoding failed: same toast and finish as when the
                                                    // extra is missing.
                                                    Toast.makeText(this, "Failed to load image, Try again", Toast.LENGTH_SHORT).show();
                                                    finish();
                                                    return;
                                                }
                                                // Reached for a null or empty path.
                                                Toast.makeText(this, "Failed to load image, Try again", Toast.LENGTH_SHORT).show();
                                                finish();
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null; missingId names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
