/*
 * Lists the images saved in the app's folder, under the first external media directory, as a grid.
 * It wires the back, edit, delete and select buttons, and shows ads when a network is available
 * and consent allows. onCreate inflates the layout, checks each required view, builds the binding
 * and starts ad loading. It then fills imagePaths through loadImages and gives the list to
 * PhotoGridAdapter. imagePaths and checkedStates are parallel lists, one Boolean per path, and
 * onClick reads them together to collect the paths to delete. onCreate also finishes a leftover
 * FreeHandCut screen and resets static flags of the editing screens.
 */
package com.garromex.famouseplacesbackgroundedit;

import androidx.appcompat.app.AlertDialog;

import adrequest.AdRequestBuilder;

import ads.AdRequest;
import ads.AdSize;
import ads.AdView;

import interstitial.FullScreenAd;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import callbacks.ActivityHolder;

import app.consent.ConsentManager;

import com.garromex.famouseplacesbackgroundedit.Library.MyLato_RegularTextView;

import app.sticker.StickerActionHandler;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.files.FontFileMapper;

import app.privacy.ConsentStatus;
import core.MyCreateBinding;

import sorting.FileOrderComparator;

import app.editor.ui.SelectionUpdater;
import app.editor.ui.PhotoDeleteDialogListener;
import app.editor.ui.PhotoGridAdapter;
import app.editor.ui.ScreenLoadCallback;

public class Places_MyCreate_Screen extends AppCompatActivity implements View.OnClickListener {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Paths of the listed images in display order; index i lines up with index i of checkedStates.
     */
    public ArrayList imagePaths;
    public PhotoGridAdapter imageAdapter;
    public ArrayList fileList = new ArrayList<>();
    /**
     * Raw listing of the media folder from the last loadImages call, including entries that are
     * not regular files.
     */
    public File[] mediaFiles;

    public FullScreenAd interstitialAd;
    public AdView adView;

    /**
     * Chooses the mode that onClick passes to SelectionUpdater for the select button: 2 when true,
     * 1 when false.
     */
    public boolean selectionActive = false;
    /**
     * One Boolean per entry of imagePaths, all false after onCreate; onClick treats true as
     * selected for deletion.
     */
    public ArrayList checkedStates = new ArrayList<>();

    public final ActivityHolder backCallback = new ActivityHolder(this, 10);
    public MyCreateBinding binding;
    public boolean initialized;

    /**
     * Builds the list of regular files in the app's media folder and returns the fileList field
     * itself. Entries are appended and the list is not cleared here, so it holds a single listing
     * because onCreate calls this once per instance.
     */
    public final ArrayList loadImages() {
        // The folder is named after the app_name string and sits under the first directory
        // returned by getExternalMediaDirs.
        File mediaDir = new File(getExternalMediaDirs()[0] + "/" + getResources().getString(R.string.app_name));

        // Create folder if it's missing
        if (!mediaDir.exists()) {
            mediaDir.mkdirs();
        }

        // If folder exists and is a directory
        if (mediaDir.isDirectory()) {
            // listFiles returns null when the folder can't be listed; the check below then skips
            // the loop and fileList stays empty.
            mediaFiles = mediaDir.listFiles();

            if (mediaFiles != null) {
                // Iterate from the last entry to the first
                for (int i = mediaFiles.length - 1; i >= 0; i--) {
                    File file = new File(mediaFiles[i].getAbsolutePath());
                    // Subfolders and other non-file entries are left out.
                    if (file.isFile()) {
                        // Add only regular files
                        fileList.add(mediaFiles[i].getAbsolutePath());
                    }
                }

                // Sort list using comparator and reverse order
                Collections.sort(fileList, new FileOrderComparator(2));
                // The backward walk above does not decide the final order. The list is sorted by
                // FileOrderComparator(2) and then reversed, so the result is that comparator's
                // order flipped.
                Collections.reverse(fileList);
            }
        }

        return this.fileList;
    }

    /**
     * Dispatches on the clicked view's id. Back goes through the back dispatcher so backCallback
     * handles it, edit and select post a SelectionUpdater after 100 ms, and delete asks for
     * confirmation or shows a toast.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.myCreateBackButton) {
            getOnBackPressedDispatcher().onBackPressed();
        }
        else if (id == R.id.editImg) {
            new Handler().postDelayed(new SelectionUpdater(this,0),100);
        }
        else if(id == R.id.deleteImg) {
            // Collects the paths whose checkedStates entry is true; for example checkedStates
            // [false, true, true] gives the paths at indexes 1 and 2 and the plural prompt.
            ArrayList selectedPaths = new ArrayList();
            boolean isSelectFile = false;
            for (int i = 0; i < this.checkedStates.size(); i++) {
                if (((Boolean) this.checkedStates.get(i)).booleanValue()) {
                    String value = (String) this.imagePaths.get(i);
                    selectedPaths.add(value);
                    isSelectFile = true;
                }
            }
            if (isSelectFile) {
                PhotoDeleteDialogListener listener = new PhotoDeleteDialogListener(this, selectedPaths);
                String title;
                if (selectedPaths.size() == 1) {
                    title = "Do you want to delete this image?";
                } else {
                    title = "Do you want to delete selected images?";
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.customDialog);
                builder.setMessage(title);
                builder.setPositiveButton("Yes", listener);
                builder.setNegativeButton("No", listener);
                // The message view and the buttons are looked up after show(), because the dialog
                // builds them only when it is shown, so the styling below has to follow this call.
                AlertDialog dialog = builder.show();
                TextView textView = (TextView) dialog.findViewById(android.R.id.message);
                TextView buttonYes = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                TextView buttonNo = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                // The font is loaded from assets each time the dialog opens.
                Typeface font = Typeface.createFromAsset(getAssets(), "Lato_Regular.ttf");
                textView.setTextSize(18.0f);
                buttonNo.setTextSize(16.0f);
                buttonYes.setTextSize(16.0f);
                textView.setTypeface(font);
                buttonNo.setTypeface(font);
                buttonYes.setTypeface(font);
                textView.setAllCaps(false);
                buttonYes.setTextColor(getResources().getColor(R.color.themeBtnColor));
                buttonNo.setTextColor(getResources().getColor(R.color.themeBtnColor));
                // Returning here limits the "Image not selected" toast to the case where no entry
                // was checked, which includes an empty list.
                return;
            }
            Toast.makeText(this, "Image not selected", Toast.LENGTH_SHORT).show();
        }
        else if(id == R.id.selectImg){
            // Both branches post the updater after 100 ms; only the mode value differs.
            if(selectionActive) {
                new Handler().postDelayed(new SelectionUpdater(this,2),100);
            }
            else {
                new Handler().postDelayed(new SelectionUpdater(this,1),100);

            }
        }
    }

    /**
     * Inflates activity_myworks and checks each required view in turn. Only when every lookup is
     * non-null does it build the binding and set up the screen; otherwise control falls through to
     * the exception at the end.
     */
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        View rootView = getLayoutInflater().inflate(R.layout.activity_myworks, null, false);
        // missingId always holds the id of the view currently being looked up. If any lookup fails,
        // the exception below names that view.
        int missingId = R.id.ad;
        ConstraintLayout banner = (ConstraintLayout) FontFileMapper.findChildViewById(rootView, R.id.ad);
        if (banner != null) {
            missingId = R.id.myCreateBackButton;
            ImageView backImg = (ImageView) FontFileMapper.findChildViewById(rootView, R.id.myCreateBackButton);
            if (backImg != null) {
                missingId = R.id.deleteImg;
                ImageView deleteBtn = (ImageView) FontFileMapper.findChildViewById(rootView, R.id.deleteImg);
                if (deleteBtn != null) {
                    missingId = R.id.selectImg;
                    ImageView selectImg = (ImageView) FontFileMapper.findChildViewById(rootView, R.id.selectImg);
                    if (selectImg != null) {
                        missingId = R.id.lyActionBar;
                        // The action bar and the toolbar are only checked for presence; they are
                        // not passed to the binding.
                        RelativeLayout actionBar = (RelativeLayout) FontFileMapper.findChildViewById(rootView, R.id.lyActionBar);
                        if (actionBar != null) {
                            missingId = R.id.my_grid_view;
                            GridView myGrid = (GridView) FontFileMapper.findChildViewById(rootView, R.id.my_grid_view);
                            if (myGrid != null) {
                                missingId = R.id.nativeAdContainer;
                                FrameLayout nativeAdContainer = (FrameLayout) FontFileMapper.findChildViewById(rootView, R.id.nativeAdContainer);
                                if (nativeAdContainer != null) {
                                    missingId = R.id.editImg;
                                    ImageView editImg = (ImageView) FontFileMapper.findChildViewById(rootView, R.id.editImg);
                                    if (editImg != null) {
                                        missingId = R.id.toolbar;
                                        RelativeLayout toolBar = (RelativeLayout) FontFileMapper.findChildViewById(rootView, R.id.toolbar);
                                        if (toolBar != null) {
                                            missingId = R.id.txt_first;
                                            MyLato_RegularTextView txtFirst = (MyLato_RegularTextView) FontFileMapper.findChildViewById(rootView, R.id.txt_first);
                                            if (txtFirst != null) {
                                                this.binding = new MyCreateBinding((ConstraintLayout) rootView, banner, backImg, deleteBtn, selectImg, myGrid, nativeAdContainer, editImg, txtFirst);
                                                setContentView((ConstraintLayout) rootView);
                                                new StickerActionHandler(this);
                                                // Ads are set up only when a network is available
                                                // and consent allows ad requests. Without a network
                                                // the ad container is hidden; with a network but no
                                                // consent it stays visible and nothing is loaded.
                                                if (StickerActionHandler.isNetworkAvailable(this)) {
                                                    this.binding.adContainer.setVisibility(View.VISIBLE);
                                                    ConsentStatus consentCheck = ConsentManager.getInstance(getApplicationContext()).consentInformation;
                                                    if (consentCheck.canRequestAds()) {
                                                            AdRequestBuilder interstitialRequestBuilder = new AdRequestBuilder(6);
                                                            AdRequest interstitialRequest = new AdRequest(interstitialRequestBuilder);
                                                            // The interstitial loads asynchronously and its
                                                            // result goes to ScreenLoadCallback along with this
                                                            // activity.
                                                            FullScreenAd.load(this, getString(R.string.admob_interstitial_id), interstitialRequest, new ScreenLoadCallback(this, 4));
                                                            adView = new AdView(this);
                                                                adView.setAdUnitId(getString(R.string.admob_banner_id));
                                                            this.binding.bannerContainer.addView(adView);
                                                            AdRequestBuilder bannerRequestBuilder = new AdRequestBuilder(6);
                                                            AdRequest adRequest = new AdRequest(bannerRequestBuilder);
                                                            Display display = getWindowManager().getDefaultDisplay();
                                                            DisplayMetrics outMetrics = new DisplayMetrics();
                                                            display.getMetrics(outMetrics);
                                                            float widthPixels = outMetrics.widthPixels;
                                                            float density = outMetrics.density;
                                                            // The density variable is reused to hold the screen
                                                            // width in dp, truncated: 1080 px at density 2.75
                                                            // gives 392, and AdSize.forWidth sizes the banner
                                                            // for that width.
                                                            density = (int) (widthPixels / density);
                                                            AdSize adSize = AdSize.forWidth(this, (int) density);
                                                            adView.setAdSize(adSize);
                                                            adView.loadAd(adRequest);

                                                    }
                                                }else{
                                                    this.binding.adContainer.setVisibility(View.GONE);

                                                }
                                                // Registered so that back presses, including the
                                                // back button's call in onClick, reach backCallback.
                                                getOnBackPressedDispatcher().addCallback(this.backCallback);
                                                this.binding.backButton.setOnClickListener(this);
                                                this.binding.editButton.setOnClickListener(this);
                                                this.binding.deleteButton.setOnClickListener(this);
                                                this.binding.selectAllIcon.setOnClickListener(this);

                                                this.imagePaths = new ArrayList();
                                                // loadImages returns its field, so imagePaths and
                                                // fileList end up as the same list object.
                                                this.imagePaths = loadImages();
                                                if (!this.imagePaths.isEmpty()) {
                                                    for (int index = 0; index < this.imagePaths.size(); index++) {
                                                        // One false per path keeps checkedStates the same
                                                        // size as imagePaths, which onClick relies on when
                                                        // it indexes both lists.
                                                        this.checkedStates.add(Boolean.valueOf(false));
                                                    }
                                                    this.imageAdapter = new PhotoGridAdapter(this, imagePaths);
                                                    this.imageAdapter.notifyDataSetChanged();
                                                    this.binding.gridView.setAdapter(this.imageAdapter);
                                                    this.binding.editButton.setVisibility(View.VISIBLE);
                                                    this.binding.emptyText.setVisibility(View.GONE);
                                                } else {
                                                    // For an empty folder the grid and all action
                                                    // buttons are hidden and emptyText is shown;
                                                    // imageAdapter stays null.
                                                    this.binding.gridView.setVisibility(View.GONE);
                                                    this.binding.editButton.setVisibility(View.GONE);
                                                    this.binding.deleteButton.setVisibility(View.GONE);
                                                    this.binding.selectAllIcon.setVisibility(View.GONE);
                                                    this.binding.emptyText.setVisibility(View.VISIBLE);
                                                }
                                                this.binding.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
                                                // Static fields of other screens outlive their
                                                // activities. Reaching this screen finishes any
                                                // FreeHandCut screen still referenced and clears
                                                // that reference, then sets the editing screens'
                                                // static flags to false.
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
                                                Places_Background_Screen.enabled = Boolean.valueOf(false);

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
        // Reached only when a required view is missing from the layout. The message names the
        // resource held in missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
