/*
 * Shows every image of one category folder in a two-column grid, with a banner and a preloaded
 * interstitial when a network is available and consent allows ads. The category comes from the
 * static selectedCategory, which has to be set before this screen starts; when it is null, the
 * screen shows a toast and finishes. onCreate stores the activity in the static instance, and back
 * presses go through backPressCallback.
 */
package com.garromex.famouseplacesbackgroundedit;

import android.annotation.SuppressLint;

import app.ui.BgSecondBinding;

import adrequest.AdRequestBuilder;

import ads.AdRequest;
import ads.AdSize;

import interstitial.FullScreenAd;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import callbacks.ActivityHolder;

import app.consent.ConsentManager;

import app.sticker.StickerActionHandler;

import comparators.PathComparator;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;


import app.editor.ui.ImageListAdapter;
import app.editor.ui.ScreenLoadCallback;

public class Places_BgSecond_Screen extends AppCompatActivity implements View.OnClickListener {
    @SuppressLint("StaticFieldLeak")
    public static Places_BgSecond_Screen instance;
    /**
     * Folder name under PlacesAssetsData/category; underscores become spaces in the title, so
     * South_Korea shows as South Korea.
     */
    public static String selectedCategory;
    /**
     * Created as a field so it exists before onCreate adds it to the back-press dispatcher.
     */
    public final ActivityHolder backPressCallback = new ActivityHolder(Places_BgSecond_Screen.this, 3);

    // ----------------Ads--------------------
    public FullScreenAd interstitialAd;
    public ads.AdView adView;
    // ---------------------------------------

    public BgSecondBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding the layout
        binding = BgSecondBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        new StickerActionHandler(this);
        if (StickerActionHandler.isNetworkAvailable(this)) {
            binding.adLayout.setVisibility(View.VISIBLE);
            ConsentManager consentManager = ConsentManager.getInstance(getApplicationContext());
            if (consentManager.consentInformation.canRequestAds()) {
                AdRequestBuilder interstitialRequestBuilder = new AdRequestBuilder(6);
                AdRequest interstitialRequest = new AdRequest(interstitialRequestBuilder);
                // The interstitial is loaded when the screen is created, and ScreenLoadCallback
                // receives this screen and 1.
                FullScreenAd.load(this, getString(R.string.interstitial_ad), interstitialRequest, new ScreenLoadCallback(this, 1));

                adView = new ads.AdView(this);
                adView.setAdUnitId(getString(R.string.banner_ad));
                binding.adContainer.addView(adView);

                AdRequestBuilder bannerRequestBuilder = new AdRequestBuilder(6);
                AdRequest bannerRequest = new AdRequest(bannerRequestBuilder);

                Display defaultDisplay = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(outMetrics);
                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;
                // Screen width in pixels divided by density gives the banner width in
                // density-independent units, truncated, so 720 px at density 2.0 gives 360.
                int adWidth = (int) (widthPixels / density);

                AdSize adSize = AdSize.forWidth(this, adWidth);
                adView.setAdSize(adSize);
                adView.loadAd(bannerRequest);
            }

        } else {
            binding.adLayout.setVisibility(View.GONE);
        }

        // Get all images path of a specific category (their path)
        instance = Places_BgSecond_Screen.this;
        getOnBackPressedDispatcher().addCallback(backPressCallback);

        if (selectedCategory != null) {
            binding.titleText.setText(selectedCategory.replace('_', ' '));
            ArrayList imagePaths = new ArrayList();
            File categoryDir = new File(getFilesDir() + "/PlacesAssetsData/category/" + selectedCategory);
            // A missing folder leaves imagePaths empty, so the grid is shown with no items.
            if (categoryDir.exists()) {
                File[] files = categoryDir.listFiles();
                for (File file : files) {
                    imagePaths.add(file.getAbsolutePath());
                }
                // The absolute paths are ordered with PathComparator(1) before they reach the
                // adapter.
                imagePaths.sort(new PathComparator(1));
            }

            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            binding.categoryGrid.setLayoutManager(layoutManager);
            // Tells the RecyclerView that item changes do not alter its own size, so it can skip a
            // full relayout for them.
            binding.categoryGrid.setHasFixedSize(true);
            binding.categoryGrid.setAdapter(new ImageListAdapter(this, imagePaths, 0));
            // The layout animation plays when the grid first lays out its children.
            LayoutAnimationController animator = AnimationUtils.loadLayoutAnimation(this, R.anim.grid_layout_animation_from_bottom);
            binding.categoryGrid.setLayoutAnimation(animator);

            binding.backButton.setOnClickListener(Places_BgSecond_Screen.this);

        } else {
            // Without a category there is nothing to list, so the screen closes at once.
            Toast.makeText(this, "Failed to load , Try again", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backButton) {
            // Goes through the dispatcher, so backPressCallback handles the button the same way as
            // the system back key.
            getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
