/*
 * Shows the bitmap from Places_SecondEditing_Screen under an overlay image view whose opacity a
 * seek bar controls. It also lists the files of the filter_effect folder in a horizontal
 * RecyclerView through ImageListAdapter. onCreate checks each required view, binds them, and
 * attaches this activity as both the click and seek bar listener. onProgressChanged applies the
 * progress as the overlay's alpha and updates the percent label. Saving renders the drawing area
 * into a bitmap, stores it in the static resultBitmap and finishes with RESULT_OK, so the caller
 * reads the result from that field, not from the Intent.
 */
package com.garromex.famouseplacesbackgroundedit;

import comparators.PathComparator;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.ActivityHolder;

import com.garromex.famouseplacesbackgroundedit.Library.MyLato_RegularTextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.files.FontFileMapper;

import app.ui.LayoutBinding;
import app.editor.ui.ImageListAdapter;

public class Places_OverlayImg_Screen extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Absolute paths of every entry in the filter folder, sorted before they go to the adapter.
     */
    public final ArrayList filterPaths = new ArrayList<>();
    public final ArrayList cachedPaths = new ArrayList<>();
    public final ActivityHolder backCallback = new ActivityHolder(this, 11);
    /**
     * Static hand-off of the saved picture to the caller; it is set only on save and keeps its
     * value after this activity finishes.
     */
    public static Bitmap resultBitmap;
    public LayoutBinding binding;
    public int currentIndex = 0;
    /**
     * Mirrors the last seek bar progress; starts at 90 to match the initial setProgress(90).
     */
    public int alphaValue = 90;



    /**
     * Back goes through the back dispatcher so backCallback handles it; save renders the picture
     * and closes the screen.
     */
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                getOnBackPressedDispatcher().onBackPressed();
                return;
            case R.id.save_img:

                    ((RelativeLayout) binding.drawingArea).postInvalidate();
                    ((RelativeLayout) binding.drawingArea).setDrawingCacheEnabled(true);
                    ((RelativeLayout) binding.drawingArea).buildDrawingCache();
                    // The drawing area is rendered through its drawing cache, and the bitmap is
                    // taken before destroyDrawingCache releases that cache.
                    Bitmap bmOverlay = Bitmap.createBitmap(((RelativeLayout) binding.drawingArea).getDrawingCache());
                    ((RelativeLayout) binding.drawingArea).destroyDrawingCache();

                    resultBitmap = bmOverlay;

                    Intent intent = new Intent();
                    // The caller should read resultBitmap only on RESULT_OK.
                    setResult(RESULT_OK, intent);
                    finish();


                return;
        }
    }

    /**
     * Checks each required view of activity_overlay_mask in turn; the setup runs only when every
     * lookup is non-null, otherwise the exception at the end is thrown.
     */
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // missingId is the id being looked up, so the exception can name the first missing view.
        int missingId = R.id.per_lbl;
        View rootView = getLayoutInflater().inflate(R.layout.activity_overlay_mask, null, false);
        MyLato_RegularTextView percentage = (MyLato_RegularTextView) FontFileMapper.findChildViewById(rootView, R.id.per_lbl);
        if (percentage != null) {
            missingId = R.id.rv_filter;
            LinearLayout filterContainer = (LinearLayout) FontFileMapper.findChildViewById(rootView, R.id.rv_filter);
            if (filterContainer != null) {
                missingId = R.id.back_img;
                ImageView back = (ImageView) FontFileMapper.findChildViewById(rootView, R.id.back_img);
                if (back != null) {
                    missingId = R.id.save_img;
                    ImageView save = (ImageView) FontFileMapper.findChildViewById(rootView, R.id.save_img);
                    if (save != null) {
                        missingId = R.id.save_txt;
                        LinearLayout saveContainer = (LinearLayout) FontFileMapper.findChildViewById(rootView, R.id.save_txt);
                        if (saveContainer != null) {
                            missingId = R.id.theImage;
                            ImageView theImage = (ImageView) FontFileMapper.findChildViewById(rootView, R.id.theImage);
                            if (theImage != null) {
                                missingId = R.id.overlayImageView;
                                ImageView overlay = (ImageView) FontFileMapper.findChildViewById(rootView, R.id.overlayImageView);
                                if (overlay != null) {
                                    missingId = R.id.drawingActivityView;
                                    RelativeLayout drawingActivityView = (RelativeLayout) FontFileMapper.findChildViewById(rootView, R.id.drawingActivityView);
                                    if (drawingActivityView != null) {
                                        missingId = R.id.rvFilter;
                                        RecyclerView rvFilter = (RecyclerView) FontFileMapper.findChildViewById(rootView, R.id.rvFilter);
                                        if (rvFilter != null) {
                                            missingId = R.id.simpleSeekBar;
                                            SeekBar seekBar = (SeekBar) FontFileMapper.findChildViewById(rootView, R.id.simpleSeekBar);
                                            if (seekBar != null) {
                                                missingId = R.id.toolbar;
                                                RelativeLayout toolbar = (RelativeLayout) FontFileMapper.findChildViewById(rootView, R.id.toolbar);
                                                if (toolbar != null) {
                                                    missingId = R.id.txt_title;
                                                    MyLato_RegularTextView txtTitle = (MyLato_RegularTextView) FontFileMapper.findChildViewById(rootView, R.id.txt_title);
                                                    if (txtTitle != null) {
                                                        // The binding is filled field by field. The save_txt
                                                        // container, the toolbar and the title are only
                                                        // checked for presence and are not stored.
                                                        this.binding = new LayoutBinding(0);
                                                        this.binding.percentText = percentage;
                                                        this.binding.opacityLayout = filterContainer;
                                                        this.binding.backButton = back;
                                                        this.binding.saveButton = save;
                                                        this.binding.baseImage = theImage;
                                                        this.binding.overlayImageView = overlay;
                                                        this.binding.drawingArea = drawingActivityView;
                                                        this.binding.filterList = rvFilter;
                                                        this.binding.seekBar = seekBar;
                                                        setContentView(rootView);
                                                        getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE).edit();
                                                        // In the seek bar setup below, the listener is
                                                        // attached before setProgress(90), so that call
                                                        // already runs onProgressChanged, which sets the
                                                        // overlay alpha to 90 out of 255.
                                                        getOnBackPressedDispatcher().addCallback(this.backCallback);
                                                        ((ImageView) this.binding.baseImage).setImageBitmap(Places_SecondEditing_Screen.editedBitmap);
                                                        ((SeekBar) this.binding.seekBar).setOnSeekBarChangeListener(this);
                                                        ((SeekBar) this.binding.seekBar).setMax(150);
                                                        ((SeekBar) this.binding.seekBar).setProgress(90);
                                                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                                                        ((RecyclerView) this.binding.filterList).setLayoutManager(layoutManager);
                                                        // The filter images are read from the app's internal
                                                        // files directory.
                                                        String folderPath = getFilesDir() + "/PlacesAssetsData/filter_effect";
                                                        cachedPaths.clear();
                                                        filterPaths.clear();
                                                        // Every entry of the folder is added, whatever its
                                                        // kind.
                                                        File[] files = new File(folderPath).listFiles();
                                                        for (int index = 0; index < files.length; index++) {
                                                            filterPaths.add(files[index].getAbsolutePath());
                                                        }
                                                        // The list is sorted by PathComparator(5) before the
                                                        // adapter receives it.
                                                        Collections.sort(filterPaths,new PathComparator(5));
                                                        ImageListAdapter adapter = new ImageListAdapter(this, filterPaths, 1);
                                                        ((RecyclerView) this.binding.filterList).setAdapter(adapter);
                                                        ((ImageView) this.binding.backButton).setOnClickListener(this);
                                                        ((ImageView) this.binding.saveButton).setOnClickListener(this);
                                                        MyLato_RegularTextView percentLabel = (MyLato_RegularTextView) this.binding.percentText;
                                                        // With the initial progress of 90, 90 * 100 / 255 is
                                                        // 9000 / 255, which integer division truncates to
                                                        // 35, so the label reads 35%.
                                                        StringBuilder stringBuilder = new StringBuilder();
                                                        // The label shows the progress, an alpha from 0 to
                                                        // 255, as a percent of full opacity.
                                                        stringBuilder.append(((SeekBar) this.binding.seekBar).getProgress() * 100 / 255);
                                                        stringBuilder.append("%");
                                                        percentLabel.setText(stringBuilder.toString());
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
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    /**
     * Runs for user drags and for setProgress calls. ImageView.setAlpha(int) takes 0 to 255, and
     * the bar's maximum of 150 keeps the overlay at most 150 out of 255, so the label tops out at
     * 15000 / 255 = 58%.
     */
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        alphaValue = progress;
        ((ImageView) this.binding.overlayImageView).setAlpha(progress);
        MyLato_RegularTextView percentLabel = (MyLato_RegularTextView) this.binding.percentText;
        StringBuilder stringBuilder = new StringBuilder();
        // This reads from the bound seek bar rather than the parameter. Both are the same bar
        // because only one listener is attached. The alpha is shown as a percent of 255.
        stringBuilder.append(((SeekBar) this.binding.seekBar).getProgress() * 100 / 255);
        stringBuilder.append("%");
        percentLabel.setText(stringBuilder.toString());
    }
    /**
     * Touch start and stop need no handling, because opacity changes are applied in
     * onProgressChanged.
     */
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
