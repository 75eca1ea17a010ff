/*
 * Shows a vertical list of image categories, one per country folder under
 * filesDir/PlacesAssetsData/category, each with up to four preview images, plus a banner ad, an
 * interstitial, a create button and a popup menu. In onCreate the lists are built straight from
 * disk when the saved flag setAllAssetsSave is true; otherwise a progress dialog is shown while a
 * single-thread executor runs DispatchTask. writeZipToStorage and extractAssets copy the bundled
 * PlacesAssetsData.zip into filesDir and unpack it, producing the folders that the list builders
 * read. loadCategoryData fills allCategories with every file, while buildCategoryList returns the
 * trimmed preview lists given to the adapter; both follow categoryNames, which must be filled
 * first. onCreate reads the static Places_FirstEditing_Screen.backgroundRequested flag to choose
 * between a lone back button and the menu and create buttons.
 */
package com.garromex.famouseplacesbackgroundedit;

import result.ResultCallback;

import androidx.appcompat.app.AlertDialog;

import adrequest.AdRequestBuilder;

import interstitial.FullScreenAd;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.contract.ActivityResultContracts;

import callbacks.ActivityHolder;

import app.consent.ConsentManager;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import androidx.activity.result.ActivityResultLauncher;

import app.sticker.StickerActionHandler;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import databinding.ScreenBinding;

import model.AssetCategory;
import model.AssetItem;

import app.editor.ui.BackgroundAdapter;
import app.editor.ui.BackgroundMenuClickListener;
import app.editor.ui.ConfirmDialogClickListener;
import app.editor.ui.DialogCancelListener;
import app.editor.ui.PermissionResultCallback;
import app.editor.ui.ScreenLoadCallback;
import app.editor.ui.SearchTextWatcher;
import app.editor.ui.ValueExtractor;

import app.tasks2.DispatchTask;

import launch.ActivityLauncher;

import ui.freehand.PermissionHelper;

/**
 * Acts as the click listener for its own back, create and menu buttons, so onClick tells them
 * apart by view id.
 */
public class Places_Background_Screen extends AppCompatActivity implements View.OnClickListener {
    public static String selectedImagePath;
    /**
     * Assigned to the running activity in onCreate and keeps pointing at it until something
     * reassigns it.
     */
    public static Places_Background_Screen instance;
    public static Bitmap backgroundBitmap;
    public PopupWindow popupWindow;
    /**
     * Holds every file of every category, filled by loadCategoryData in categoryNames order; it is
     * only ever appended to, so a second call adds each category again.
     */
    public ArrayList allCategories;
    /**
     * Holds the preview lists from buildCategoryList that back categoryAdapter.
     */
    public ArrayList displayCategories;
    /**
     * Folder names under PlacesAssetsData/category; an underscore in a name becomes a space in the
     * shown category name, so South_Korea shows as South Korea.
     */
    public ArrayList categoryNames;
    public static boolean isLoading = false;
    public static boolean exitRequested = false;
    public static Boolean enabled = false;
    public ProgressDialog dialog;
    public BackgroundAdapter categoryAdapter;
    public ScreenBinding binding;
    public File externalDir;
    public String externalDirPath;
    public boolean searchActive = false;

    // ----------------Ads--------------------
    public ads.AdView adView;
    public FullScreenAd interstitialAd;
    // ---------------------------------------

    public final void checkNotificationPermission() {
        int apiLevel = Build.VERSION.SDK_INT;
        boolean showRationale;
        // The TextUtils.equals call compares a string with itself and is always true, so below API
        // 33 showRationale is false and the dialog is shown; from API 33 on, the system's
        // rationale answer decides.
        if (apiLevel < Build.VERSION_CODES.TIRAMISU
                && TextUtils.equals("android.permission.POST_NOTIFICATIONS", "android.permission.POST_NOTIFICATIONS")) {
            showRationale = false;
        } else if (apiLevel >= Build.VERSION_CODES.S_V2) {
            showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.POST_NOTIFICATIONS");
        } else if (apiLevel == Build.VERSION_CODES.S) {
            showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.POST_NOTIFICATIONS");
        } else {
            showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.POST_NOTIFICATIONS");
        }
        // When the system says a rationale should be shown, only a short toast appears; otherwise
        // the dialog offers a button that opens the settings screen.
        if (showRationale) {
            Toast.makeText(this, "Please allow the permission", Toast.LENGTH_SHORT).show();
            return;
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.customDialog);
        dialogBuilder.setMessage("Please allow the permission or you can't use this application");
        dialogBuilder.setPositiveButton("Open settings", new ConfirmDialogClickListener(0, this));
        dialogBuilder.setNegativeButton("Later", new DialogCancelListener(0));
        Dialog dialog = dialogBuilder.create();
        // Not cancelable, so the user has to pick one of the two buttons to close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Added to the back-press dispatcher in onCreate; presses of the on-screen back button are
     * routed through the dispatcher as well.
     */
    public final ActivityHolder backCallback = new ActivityHolder(this, 2);
    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the activity reaches the STARTED state.
     */
    public final ActivityResultLauncher permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(9));

    // Deletes a file, or a directory with all its contents
    public static void deleteRecursively(File fileOrDirectory) {
        // Children are removed first because a directory can only be deleted once it is empty.
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles())
                deleteRecursively(child);
        }
        fileOrDirectory.delete();
    }

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Binding the layout
        ScreenBinding inflatedBinding = ScreenBinding.inflate(getLayoutInflater());
        binding = inflatedBinding;
        setContentView(inflatedBinding.getRoot());
        // Stored in the static instance before the listeners, adapter and background task below
        // are created.
        instance = Places_Background_Screen.this;
        getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE).edit();

        new StickerActionHandler(Places_Background_Screen.this);
        // When another editing screen asked for a background, only a back button is shown;
        // otherwise this starts a new session, so the editing flags of the other screens are reset
        // and any open freehand-cut screen is finished.
        if (!Places_FirstEditing_Screen.backgroundRequested) {
            Places_FirstEditing_Screen.returningFromEditor = false;
            Places_SecondEditing_Screen.isEditing = false;
            if (Places_FreeHandCut_Screen.instance != null) {
                Places_FreeHandCut_Screen.instance.finish();
                Places_FreeHandCut_Screen.instance = null;
            }
            binding.backButton.setVisibility(View.GONE);
            binding.menuButton.setVisibility(View.VISIBLE);
            binding.createButton.setVisibility(View.VISIBLE);
        } else {
            binding.backButton.setVisibility(View.VISIBLE);
            binding.menuButton.setVisibility(View.GONE);
            binding.createButton.setVisibility(View.GONE);
        }

        // Uses the first external media directory plus the app name; mkdir creates only that last
        // folder, so the media directory itself has to exist already.
        externalDirPath = getExternalMediaDirs()[0] + "/" + getResources().getString(R.string.app_name);
        externalDir = new File(externalDirPath);
        if (!externalDir.exists())
            externalDir.mkdir();

        categoryNames = new ArrayList();

        // For ads
        if (StickerActionHandler.isNetworkAvailable(this)) {
            binding.adLayout.setVisibility(View.VISIBLE);
            // The banner is requested only when the consent information allows ads; with a network
            // but no consent, the ad area stays visible but empty.
            ConsentManager consentManager = ConsentManager.getInstance(getApplicationContext());
            if (consentManager.consentInformation.canRequestAds()) {
                adView = new ads.AdView(this);
                adView.setAdUnitId(getString(R.string.banner_ad));
                binding.adContainer.addView(adView);

                AdRequestBuilder adRequestConfig = new AdRequestBuilder(6);
                ads.AdRequest adRequest = new ads.AdRequest(adRequestConfig);

                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;
                // Converts the screen width from pixels to density-independent units for the
                // adaptive banner, for example 1080 px at density 2.75 gives 392 after truncation.
                int adWidth = (int) (widthPixels / density);

                ads.AdSize adSize = ads.AdSize.forWidth(this, adWidth);
                adView.setAdSize(adSize);
                adView.loadAd(adRequest);
            }
        } else {
            binding.adLayout.setVisibility(View.GONE);
        }
        // --------

        categoryNames = new ArrayList(Arrays.asList("USA", "India", "UAE", "England", "Italy", "China", "Canada", "France", "Australia", "Japan", "Egypt",
                "Chile", "Vietnam", "Mexico", "Indonesia", "Singapore", "Greece", "Thailand", "Jordan", "Brazil", "Peru", "Ecuador", "Spain", "Switzerland",
                "Malaysia", "Germany", "Russia", "South_Korea", "Iceland"));
        getOnBackPressedDispatcher().addCallback(backCallback);
        ActivityLauncher.getInstance(Places_Background_Screen.this);
        binding.backButton.setOnClickListener(Places_Background_Screen.this);
        binding.createButton.setOnClickListener(Places_Background_Screen.this);
        binding.menuButton.setOnClickListener(Places_Background_Screen.this);

        displayCategories = new ArrayList();
        allCategories = new ArrayList();

        // With setAllAssetsSave true, both lists are built on the main thread right away; both
        // loaders rely on categoryNames having been set above.
        if (StickerActionHandler.prefs.getBoolean("setAllAssetsSave", false)) {
            loadCategoryData();
            displayCategories = buildCategoryList();
            categoryAdapter = new BackgroundAdapter(this, this, displayCategories);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            binding.categoryList.setLayoutManager(layoutManager);
            binding.categoryList.setAdapter(categoryAdapter);
        } else {
            // Otherwise a non-cancelable progress dialog covers the screen while DispatchTask runs
            // on one background thread, given a Handler bound to the main looper.
            dialog = new ProgressDialog(this, R.style.customDialog);
            dialog.setMessage("Loading data...");
            dialog.setCancelable(false);

            dialog.show();
            ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
            Handler uiHandler = new Handler(Looper.getMainLooper());
            backgroundExecutor.execute(new DispatchTask(this, 2, uiHandler));
            // shutdown lets the task already queued run to the end but accepts no new ones, so the
            // executor's thread stops once that task finishes.
            backgroundExecutor.shutdown();
        }

        // EditText clear focus
        binding.searchInput.clearFocus();

        // Every change to the search text goes to SearchTextWatcher, which is given this activity.
        binding.searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * Drops the first two characters and the extension, then turns underscores into spaces: in
     * a1Eiffel_Tower.png the dot is at index 14, substring(2, 14) is Eiffel_Tower, and the result
     * is Eiffel Tower. A name with no dot, or whose last dot comes before index 2, makes substring
     * throw.
     */
    public static String formatName(String fileName) {
        int lastDotIndex = fileName.lastIndexOf(".");
        String nameWithoutExtension = fileName.substring(2, lastDotIndex);
        return nameWithoutExtension.replace('_', ' ');
    }

    /**
     * Builds one AssetCategory per entry of categoryNames and appends it to allCategories, listing
     * every file in that folder; a missing folder still yields a category with an empty item list.
     * fileName keeps the whole name minus its extension, while displayName goes through
     * formatName.
     */
    public final void loadCategoryData() {
        int index = 0;
        while (index < categoryNames.size()) {
            File categoryDir = new File(getFilesDir() + "/PlacesAssetsData/category/" + categoryNames.get(index));
            AssetCategory category = new AssetCategory();
            category.name = categoryDir.getName().replace('_', ' ');
            category.items = new ArrayList();
            if (categoryDir.exists()) {
                File[] files = categoryDir.listFiles();
                category.count = files.length;
                for (int i = 0; i < files.length; i++) {
                    AssetItem item = new AssetItem();
                    String fileName = files[i].getName();
                    item.fileName = fileName.substring(0, fileName.lastIndexOf("."));
                    item.displayName = formatName(files[i].getName());
                    item.categoryName = categoryDir.getName();
                    item.imagePath = files[i].getAbsolutePath();
                    category.items.add(item);
                }
                category.items.sort(Comparator.comparing(new ValueExtractor(2)));
            }
            allCategories.add(category);
            index++;
        }
    }

    /**
     * Returns a new list of preview categories in categoryNames order; count still holds the total
     * number of files even when fewer items are kept.
     */
    public final ArrayList buildCategoryList() {
        ArrayList list = new ArrayList();
        // Declared outside the category loop, so the first file of a category is compared with the
        // last item kept from the previous category.
        String lastDisplayName = null;
        for (int i = 0; i < categoryNames.size(); i++) {
            File categoryDir = new File(getFilesDir() + "/PlacesAssetsData/category/" + categoryNames.get(i));
            AssetCategory category = new AssetCategory();
            category.name = categoryDir.getName().replace('_', ' ');
            category.items = new ArrayList();

            // Inside folder
            if (categoryDir.exists()) {
                File[] files = categoryDir.listFiles();
                category.count = files.length;
                // Files are sorted first, so the duplicate check below compares neighbours in that
                // order.
                Arrays.sort(files, Comparator.comparing(new ValueExtractor(3)));
                // Keep at most four items, skipping a display name equal to the previous one
                if (files.length > 4) {
                    int addedCount = 0;
                    for (File file : files) {
                        AssetItem item = new AssetItem();
                        String fileName = file.getName();
                        item.fileName = fileName.substring(0, fileName.lastIndexOf("."));
                        item.displayName = formatName(file.getName());
                        item.categoryName = categoryDir.getName();
                        item.imagePath = file.getAbsolutePath();
                        // Separate the same file name from the display list
                        if (addedCount < 4 && (lastDisplayName == null || !lastDisplayName.equals(item.displayName))) {
                            category.items.add(item);
                            lastDisplayName = item.displayName;
                            addedCount++;
                        }
                    }
                    // The kept items are sorted again, by a different key, before display.
                    category.items.sort(Comparator.comparing(new ValueExtractor(0)));
                } else {
                    // Folders with four files or fewer are shown whole, with no duplicate check,
                    // and lastDisplayName is left unchanged.
                    for (int k = 0; k < files.length; k++) {
                        AssetItem item = new AssetItem();
                        String fileName = files[k].getName();
                        item.fileName = fileName.substring(0, fileName.lastIndexOf("."));
                        item.displayName = formatName(files[k].getName());
                        item.categoryName = categoryDir.getName();
                        item.imagePath = files[k].getAbsolutePath();
                        category.items.add(item);
                    }
                    category.items.sort(Comparator.comparing(new ValueExtractor(1)));
                }
            }
            list.add(category);
        }
        return list;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.backBtn) {
            // getCurrentFocus can return null when nothing has focus; the resulting exception is
            // caught, so the back press still happens.
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                // Handle exception silently
            }
            getOnBackPressedDispatcher().onBackPressed();
        } else if (viewId == R.id.createBtn) {
            int apiLevel = Build.VERSION.SDK_INT;
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions open
            // Places_MyCreate_Screen directly and close this one.
            if (apiLevel >= Build.VERSION_CODES.TIRAMISU) {
                String notificationPermission = "android.permission.POST_NOTIFICATIONS";
                // The result arrives in onRequestPermissionsResult, which passes it to
                // PermissionHelper and from there to PermissionResultCallback.
                PermissionHelper.request(this, new String[]{notificationPermission}, new PermissionResultCallback(Places_Background_Screen.this));
            } else {
                Intent intent = new Intent(Places_Background_Screen.this, Places_MyCreate_Screen.class);
                startActivity(intent);
                finish();
            }
        } else if (viewId == R.id.menuImage) {
            // A new popup is built on every tap and stored in popupWindow, replacing the earlier
            // reference.
            popupWindow = new PopupWindow(Places_Background_Screen.this);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            LinearLayout popupView = (LinearLayout) getLayoutInflater().inflate(R.layout.popup_menu, null, false);
            LinearLayout exitLayout = (LinearLayout) app.files.FontFileMapper.findChildViewById(popupView, R.id.exit_pop_layout);
            LinearLayout privacyLayout = (LinearLayout) app.files.FontFileMapper.findChildViewById(popupView, R.id.privacy_pop_layout);
            LinearLayout shareLayout = (LinearLayout) app.files.FontFileMapper.findChildViewById(popupView, R.id.share_pop_layout);
            // Picks the first missing view in the order exit, privacy, share, or 0 when all three
            // exist; a missing view throws with its resource name.
            int missingId = exitLayout == null ? R.id.exit_pop_layout
                    : privacyLayout == null ? R.id.privacy_pop_layout
                    : shareLayout == null ? R.id.share_pop_layout : 0;
            if (missingId != 0) {
                String resourceName = popupView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            popupWindow.setContentView(popupView);

            // Each row gets its own BackgroundMenuClickListener, with 2 for privacy, 1 for exit
            // and 0 for share as the second argument.
            privacyLayout.setOnClickListener(new BackgroundMenuClickListener(this, 2));
            exitLayout.setOnClickListener(new BackgroundMenuClickListener(this, 1));
            shareLayout.setOnClickListener(new BackgroundMenuClickListener(this, 0));

            // Focusable and outside-touchable let a tap outside the popup or the back key close
            // it; it opens just below the menu button, one pixel down.
            popupWindow.setFocusable(true);
            popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(view, 0, 1);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the callback given to PermissionHelper.request is invoked.
        PermissionHelper.dispatchResult(requestCode, permissions, grantResults);
    }

    public final void showLoadedItem() {
        // Does nothing until interstitialAd has been assigned; the content callback is attached
        // right after show is called.
        if (interstitialAd != null) {
            interstitialAd.show(this);
            interstitialAd.setContentCallback(new com.google.ads.mediation.InterstitialDismissCallback(this, 1));
        }
    }

    /**
     * Copies the asset stream into filesDir in 1 KB chunks. Both streams are closed whether or not
     * the copy succeeds, and the method returns null on IOException.
     */
    public final File writeZipToStorage(InputStream inputStream) {
        try (inputStream) {
            File zipFile = new File(getFilesDir() + "/PlacesAssetsData.zip");
            try (OutputStream fileOutputStream = new FileOutputStream(zipFile)) {
                byte[] buffer = new byte[1024];
                int bytesRead = 0;
                // read returns -1 at end of stream, which ends the loop; a 2500-byte asset is
                // written as 1024, 1024 and 452 bytes. Any existing zip at that path is
                // overwritten.
                while ((bytesRead = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, bytesRead);
                }
            }
            return zipFile;
        } catch (IOException e) {
            Log.e("error", e.getMessage());
            return null;
        }
    }

    public final void extractAssets() {
        AssetManager assetManager = getAssets();
        // assetManager.open throws IOException when the asset is missing, and the outer catch logs
        // it.
        try {
            // If writeZipToStorage returned null, the copy failed (already logged) and there is
            // nothing to extract.
            File zipFile = writeZipToStorage(assetManager.open("PlacesAssetsData.zip"));
            if (zipFile == null) {
                return;
            }
            try {
                ZipFile archive = new ZipFile(zipFile);
                // Sets the (null) password only when the archive is encrypted, then extracts everything into filesDir,
                // which produces the PlacesAssetsData folder read above.
                if (archive.isEncrypted()) {
                    archive.setPassword(null);
                }
                archive.extractAll(getFilesDir() + "/");
            } catch (ZipException e) {
                Log.e("error", e.getMessage());
            }
        } catch (IOException e) {
            Log.e("error", e.getMessage());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so a fresh interstitial is requested each time the screen returns,
        // but only while consent allows ads.
        ConsentManager consentManager = ConsentManager.getInstance(getApplicationContext());
        if (consentManager.consentInformation.canRequestAds()) {
            AdRequestBuilder adRequestConfig = new AdRequestBuilder(6);
            ads.AdRequest adRequest = new ads.AdRequest(adRequestConfig);
            FullScreenAd.load(this, getString(R.string.interstitial_ad), adRequest, new ScreenLoadCallback(this, 0));
        }
    }
}
