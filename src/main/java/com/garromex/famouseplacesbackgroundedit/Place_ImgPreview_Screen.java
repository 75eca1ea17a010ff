/*
 * Shows a picked image full-screen and lets the user replace it with a new camera shot or a
 * gallery pick, with an adaptive banner ad below. The caller sets the static imagePath before
 * starting the screen. onCreate checks every view in the layout, builds the binding, loads the
 * bitmap and wires up the clicks. onClick hands the camera and gallery intents to two launchers
 * that are registered in the constructor. Setting Places_Background_Screen.isLoading before either
 * launch stops MyApplication from showing an app open ad when the user comes back.
 */
package com.garromex.famouseplacesbackgroundedit;

import adrequest.AdRequestBuilder;

import ads.AdRequest;
import ads.AdSize;
import ads.AdView;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import app.editor.ui.ImageResultCallback;
import app.sticker.StickerActionHandler;

import callbacks.ActivityHolder;
import androidx.activity.result.contract.ActivityResultContracts;

import app.consent.ConsentManager;

import androidx.activity.result.ActivityResultLauncher;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.HashMap;

import listener.LayoutReadyListener;

import databinding.PlaceImgPreviewBinding;

import app.files.FontFileMapper;

import app.privacy.ConsentStatus;

public class Place_ImgPreview_Screen extends AppCompatActivity implements View.OnClickListener {
    public static final String TAG = "Place_ImgPreview_Screen";
    /**
     * Path of the image to display, read only in onCreate; it must be set before the activity is
     * created.
     */
    public static String imagePath = null;
    /**
     * Flipped on every onCreate, so its value alternates between successive openings of this
     * screen.
     */
    public static boolean showItemOnOpen = false;
    public static int previewWidth = 0;
    public static int previewHeight = 0;
    /**
     * Registered with the back dispatcher in onCreate; the cancel button routes through the same
     * dispatcher.
     */
    public final ActivityHolder onBackPressedCallback = new ActivityHolder(this, 1);
    public final ActivityResultLauncher cameraLauncher;
    public final ActivityResultLauncher galleryLauncher;
    public HashMap cache;
    public int viewWidth;
    public int viewHeight;
    public PlaceImgPreviewBinding binding;
    public Bitmap bitmap;
    public AdView adView;

    public Place_ImgPreview_Screen() {
        viewWidth = 0;
        viewHeight = 0;
        // Launchers must be registered before the activity reaches STARTED, so they are created in
        // the constructor; the callback takes index 0 for the camera result and 1 for the gallery
        // result.
        cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ImageResultCallback(this, 0));
        galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ImageResultCallback(this, 1));
    }

    /**
     * Reads the MediaStore "orientation" column for the URI and returns it only when the query
     * yields exactly one row. A null cursor, zero rows, several rows or any exception gives -1.
     * For example, a cursor with two rows is closed and -1 is returned.
     */
    public final int getImageOrientation(Context context, Uri uri) {
        try {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{"orientation"}, null, null, null);
            if (cursor == null || cursor.getCount() == 1) {
                if (cursor == null || !cursor.moveToFirst()) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    return -1;
                }
                int orientation = cursor.getInt(0);
                cursor.close();
                return orientation;
            }
            // Reached for zero or several rows; the cursor is still closed before returning.
            cursor.close();
            return -1;
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public void onClick(View view) {
        // Going through the dispatcher lets the registered back callback handle cancel the same
        // way as a system back press.
        if (view.getId() == R.id.cancel) {
            getOnBackPressedDispatcher().onBackPressed();
            return;
        }
        if (view.getId() == R.id.cameraBg) {
            // MyApplication.onStart consumes and clears this flag, so returning from the camera
            // does not trigger an app open ad.
            Places_Background_Screen.isLoading = true;
            StringBuilder fileName = new StringBuilder(String.valueOf(System.currentTimeMillis()));
            StickerActionHandler.prefsEditor.putString("setCameraFileNAme", fileName.toString());
            // commit writes synchronously, so the name is stored before the temp file path is
            // built and the camera is launched.
            StickerActionHandler.prefsEditor.commit();
            File tempFile = new File(getFilesDir(), "temp" + StickerActionHandler.getCameraFileName() + ".jpg");
            try {
                // A failure to create the file is ignored and the camera is launched anyway.
                tempFile.createNewFile();
            } catch (Exception e) {
            }
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The authority must match a FileProvider declared for packageName + ".provider",
            // otherwise getUriForFile throws.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".provider", tempFile));
            // Grants temporary read permission on the shared URI.
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            this.cameraLauncher.launch(cameraIntent);
        } else if (view.getId() == R.id.galleryBg) {
            // Same ad suppression as the camera path, for the return from the gallery picker.
            Places_Background_Screen.isLoading = true;
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            galleryIntent.setType("image/*");
            this.galleryLauncher.launch(galleryIntent);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is inflated without a parent because it becomes the whole content view below.
        View rootView = getLayoutInflater().inflate(R.layout.place_img_preview, null, false);
        // missingId always holds the ID being checked, so if a lookup fails the exception names
        // that view; if cameraBg is absent, for example, the message names cameraBg.
        int missingId = R.id.ad_bannerImgPreview;
        ConstraintLayout adBanner = (ConstraintLayout) FontFileMapper.findChildViewById(rootView, R.id.ad_bannerImgPreview);
        if (adBanner != null) {
            missingId = R.id.cameraBg;
            ImageView cameraButton = (ImageView) FontFileMapper.findChildViewById(rootView, R.id.cameraBg);
            if (cameraButton != null) {
                missingId = R.id.galleryBg;
                ImageView galleryButton = (ImageView) FontFileMapper.findChildViewById(rootView, R.id.galleryBg);
                if (galleryButton != null) {
                    missingId = R.id.cancel;
                    ImageView cancelButton = (ImageView) FontFileMapper.findChildViewById(rootView, R.id.cancel);
                    if (cancelButton != null) {
                        missingId = R.id.constraintLayout2;
                        // This view and the two checked below must exist but are not kept in the
                        // binding.
                        if (((ConstraintLayout) FontFileMapper.findChildViewById(rootView, R.id.constraintLayout2)) != null) {
                            missingId = R.id.img;
                            ImageView previewImageView = (ImageView) FontFileMapper.findChildViewById(rootView, R.id.img);
                            if (previewImageView != null) {
                                missingId = R.id.img_LL;
                                if (((LinearLayout) FontFileMapper.findChildViewById(rootView, R.id.img_LL)) != null) {
                                    missingId = R.id.layout_ad_ImgPreview;
                                    FrameLayout adFrame = (FrameLayout) FontFileMapper.findChildViewById(rootView, R.id.layout_ad_ImgPreview);
                                    if (adFrame != null) {
                                        missingId = R.id.topLayout;
                                        RelativeLayout topLayout = (RelativeLayout) FontFileMapper.findChildViewById(rootView, R.id.topLayout);
                                        if (topLayout != null) {
                                            missingId = R.id.topText;
                                            if (((RelativeLayout) FontFileMapper.findChildViewById(rootView, R.id.topText)) != null) {
                                                this.binding = new PlaceImgPreviewBinding((ConstraintLayout) rootView, adBanner, cameraButton, galleryButton, cancelButton, previewImageView, adFrame, topLayout);
                                                setContentView(rootView);
                                                new StickerActionHandler(this);
                                                // With no network the banner container is hidden;
                                                // with a network it is shown even when consent later
                                                // prevents loading an ad.
                                                if (StickerActionHandler.isNetworkAvailable(this)) {
                                                    this.binding.adBannerImgPreview.setVisibility(View.VISIBLE);
                                                    ConsentStatus consentStatus = ConsentManager.getInstance(getApplicationContext()).consentInformation;
                                                    if (consentStatus.canRequestAds()) {
                                                        AdView bannerAdView = new AdView(this);
                                                        this.adView = bannerAdView;
                                                        bannerAdView.setAdUnitId(getString(R.string.banner_id_adaptive));
                                                        this.binding.layoutAdImgPreview.addView(this.adView);
                                                        AdRequest adRequest = new AdRequest(new AdRequestBuilder(6));
                                                        Display defaultDisplay = getWindowManager().getDefaultDisplay();
                                                        DisplayMetrics displayMetrics = new DisplayMetrics();
                                                        defaultDisplay.getMetrics(displayMetrics);
                                                        // The adaptive size needs the width in dp, for
                                                        // example 1080 px at density 2.75 gives 392.7,
                                                        // truncated to 392.
                                                        AdSize adaptiveSize = AdSize.forWidth(this, (int) (((float) displayMetrics.widthPixels) / displayMetrics.density));
                                                        this.adView.setAdSize(adaptiveSize);
                                                        this.adView.loadAd(adRequest);
                                                    }
                                                } else {
                                                    this.binding.adBannerImgPreview.setVisibility(View.GONE);
                                                }
                                                // The branches invert the flag, so false becomes
                                                // true and true becomes false.
                                                if (showItemOnOpen) {
                                                    showItemOnOpen = false;
                                                } else {
                                                    showItemOnOpen = true;
                                                }
                                                getOnBackPressedDispatcher().addCallback(this.onBackPressedCallback);
                                                // decodeFile returns null for a file it cannot
                                                // decode, which leaves the preview empty rather than
                                                // failing.
                                                Bitmap decodedBitmap = BitmapFactory.decodeFile(imagePath);
                                                this.bitmap = decodedBitmap;
                                                this.binding.img.setImageBitmap(decodedBitmap);
                                                this.binding.topLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(4, this));
                                                // All three buttons share onClick, which tells them
                                                // apart by view ID.
                                                this.binding.cancel.setOnClickListener(this);
                                                this.binding.cameraBg.setOnClickListener(this);
                                                this.binding.galleryBg.setOnClickListener(this);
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
        // Reached only when a required view is missing; getResourceName turns the stored ID into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
