/*
 * Hosts the photo cut-out screen. onCreate inflates the layout, clears the crop state and mask
 * shared through static fields, shows each instruction panel for at most three uses, and hands the
 * edit buttons and layout events to small listener objects, each given an index. setCutoutImage
 * stores the picture in CropState.originalBitmap, shows it, sizes the container to it and posts an
 * ImageProcessTask. The Auto button is debounced and posts the other task, and Freehand re-applies
 * the current picture. Static helpers scale, rotate and flip bitmaps, and cleanupAndExit deletes
 * the temporary photo before going back or opening the background screen.
 */
package com.garromex.famouseplacesbackgroundedit;

import ui.CustomAlertModeBinding;
import app.ui.FreeHandCutLayoutBinding;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import callbacks.ActivityHolder;

import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;

import app.sticker.StickerActionHandler;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import launch.ActivityLauncher;

import app.editor.ui.ImageProcessTask;
import app.editor.ui.EditActionClickListener;
import app.editor.ui.TouchHideListener;
import app.editor.ui.DismissClickListener;

import listener.LayoutReadyListener;

import ui.freehand.CropState;
import ui.freehand.DrawConfig;

/**
 * onClick handles only the btnAuto and btnFreeHand ids. Any other view routed here falls through
 * the switch and does nothing.
 */
public class Places_FreeHandCut_Screen extends AppCompatActivity implements View.OnTouchListener, View.OnClickListener {

    public FreeHandCutLayoutBinding binding;

    public static Places_FreeHandCut_Screen instance;
    public ActivityLauncher activityLauncher;

    public MLImageSegmentationAnalyzer segmentationAnalyzer;
    public Bitmap cachedBitmap = null;
    public BitmapDrawable backgroundDrawable;
    public ProgressDialog progressDialog;
    public boolean isLoading = false;

    /**
     * Both the Freehand button and cleanupAndExit set this to false. Because it is static, its
     * value outlives this screen.
     */
    public static boolean autoCutActive = false;
    public static Bitmap maskBitmap;
    public int mImageHeight;
    public int mImageWidth;
    public int mImageScaledHeight;
    public int mImageScaledWidth;
    public DrawConfig cutoutView;
    public RelativeLayout cutoutContainer;
    public ImageView imageView;

    public int fitWidth, fitHeight;
    public static Bitmap sourceBitmap;
    public static Bitmap cachedImage;
    public static Bitmap newbitmap;
    /**
     * The matrix is shared by setCutoutImage, which only post-scales it, and onTouch, which
     * rebuilds it from identity before every use.
     */
    public final Matrix mtx = new Matrix();
    public final float SCALE = 0.8f;
    public int rotate = 0;
    /**
     * 0 mirrors left to right in flipBitmap. Any other value mirrors top to bottom.
     */
    public int flipMode = 0;
    public int drawingAreaWidth = 0;
    public int drawingAreaHeight = 0;

    /**
     * Last accepted Auto press, in elapsedRealtime milliseconds. isClick stays false until the
     * first press, so the first press is never blocked by the 2000 ms window.
     */
    public long mLastClickTime = 0;
    public boolean isClick = false;
    /**
     * Per screen instance, so reopening the screen lets the freehand instruction count run again.
     */
    public boolean instructionShown = false;
    @Override
    public final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = FreeHandCutLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The latest created screen is stored here, so other screens close the one that is open.
        instance = this;

        // The builder has no detections enabled, so this replaces the process-wide VM policy with
        // one that checks nothing.
        StrictMode.VmPolicy policy = new StrictMode.VmPolicy.Builder().build();
        StrictMode.setVmPolicy(policy);

        activityLauncher = ActivityLauncher.getInstance(this);
        // The new object is not stored. The static prefs and prefsEditor of StickerActionHandler
        // are read only after this call.
        new StickerActionHandler(this);

        // backCallback is a field initialiser, and those run before onCreate, so it is already
        // built when registered here.
        getOnBackPressedDispatcher().addCallback(backCallback);

        try {
            // Crop state is static and shared across screens, so the points and bounds from a
            // previous cut are cleared to zero, and the previous photo's mask is dropped.
            if (!CropState.paths.isEmpty()) {
                CropState.paths.clear();
            }
            CropState.left = 0;
            CropState.top = 0;
            CropState.right = 0;
            CropState.bottom = 0;
            maskBitmap = null;
        } catch (Exception e) {
        }

        binding.btnAuto.setOnClickListener(this);
        binding.btnFreeHand.setOnClickListener(this);
        // The panel shows on the first three creations. Stored counts 0, 1 and 2 show it and
        // become 1, 2 and 3, and from 3 on it stays hidden. commit writes synchronously before the
        // panel appears.
        int autoInstructionCount = StickerActionHandler.prefs.getInt("setAutoInstructionCount", 0);
        if (autoInstructionCount < 3) {
            StickerActionHandler.prefsEditor.putInt("setAutoInstructionCount", autoInstructionCount + 1);
            StickerActionHandler.prefsEditor.commit();
            binding.autoInstructionLayout.setVisibility(View.VISIBLE);
        } else {
            binding.autoInstructionLayout.setVisibility(View.GONE);
        }

        binding.imageContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(5,this));
        // One listener class serves all four edit buttons. The index (0 done, 1 rotate, 2 flip, 3
        // back) selects the action.
        binding.imgDone.setOnClickListener(new EditActionClickListener(this,0));
        binding.imgRotate.setOnClickListener(new EditActionClickListener(this,1));
        binding.imgFlip.setOnClickListener(new EditActionClickListener(this,2));
        binding.imgBack.setOnClickListener(new EditActionClickListener(this,3));

        binding.freeHandInstructionLayout.setOnTouchListener(new TouchHideListener(this,0));
        binding.autoInstructionLayout.setOnTouchListener(new TouchHideListener(this,1));

    }

    /**
     * Builds a title-less dialog with a transparent background that a back press can dismiss. It
     * dims the screen behind to 0.98, and the close icon dismisses it through a
     * DismissClickListener with index 2.
     */
    public final void showNoBodyDialog(){

        final Dialog customDialog = new Dialog(this);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog.setCancelable(true);

        CustomAlertModeBinding alertBinding =
                CustomAlertModeBinding.inflate(getLayoutInflater(), null, false);

        customDialog.setContentView(alertBinding.getRoot());

        alertBinding.tvMessage.setText("Human body was not detected. Please try using a different image.");

        alertBinding.imgClose.setOnClickListener(new DismissClickListener(customDialog,2));

        Window dialogWindow = customDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.98f;
        dialogWindow.setAttributes(lp);

        customDialog.show();
    }

    /**
     * Returns true as soon as any network whose type name is WIFI or MOBILE, compared without
     * case, reports connected. Other types are ignored, and an empty array gives false.
     */
    public final boolean isNetworkAvailable() {
        boolean wifiAvailable = false;
        boolean mobileAvailable = false;
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo infos[] = manager.getAllNetworkInfo();
        for (NetworkInfo ni : infos) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI")) {
                if (ni.isConnected()) {
                    wifiAvailable = true;
                }
            }
            if (ni.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (ni.isConnected()) {
                    mobileAvailable = true;
                }
            }
        }
        return wifiAvailable || mobileAvailable;
    }

    public final ActivityHolder backCallback = new ActivityHolder(this, 9);

    /**
     * A null bitmap is still stored in CropState.originalBitmap and the task is still posted, but
     * the size fields and container keep their previous values. The scaled size set here equals
     * the bitmap's own size.
     */
    public final void setCutoutImage(Bitmap bitmap)
    {
        CropState.originalBitmap = bitmap;
        if(CropState.originalBitmap  != null)
        {
            mImageHeight = CropState.originalBitmap.getHeight();
            mImageWidth = CropState.originalBitmap.getWidth();

            binding.previewImage.setImageBitmap(CropState.originalBitmap);

            mImageScaledHeight = CropState.originalBitmap.getHeight();
            mImageScaledWidth = CropState.originalBitmap.getWidth();

            binding.imageContainer.setLayoutParams(new LinearLayout.LayoutParams(mImageScaledWidth, mImageScaledHeight));

            mtx.postScale(SCALE, SCALE);
        }
        // The no-argument Handler uses the calling thread's looper, the main thread when called
        // from onCreate or onClick. The task runs about 20 ms later.
        new Handler().postDelayed(new ImageProcessTask(this,1), 20);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motion) {
        // For a 1000 x 800 image the pivot is (400, 320). After the 0.8 scale the image is 800 x
        // 640, and translating by (-400, -320) puts its centre on the view's top-left corner.
        float pivotX = ((float) mImageWidth) * SCALE / 2.0f;
        float pivotY = ((float) mImageHeight) * SCALE / 2.0f;
        Matrix matrix = mtx;
        matrix.reset();
        matrix.postScale(SCALE, SCALE);
        matrix.postRotate(0, pivotX, pivotY);
        matrix.postTranslate(0.0f - pivotX, 0.0f - pivotY);
        ((ImageView) view).setImageMatrix(matrix);
        // Returning true consumes every touch. The cast above throws if the listener is attached
        // to a view that is not an ImageView.
        return true;
    }



    public final void cleanupAndExit()
    {
        autoCutActive = false;
        binding.imageContainer.removeView(cutoutView);

        // The name is rebuilt from StickerActionHandler.getCameraFileName, so it must give the
        // same value as when the temporary photo was written.
        File imageFile = new File(getFilesDir(), "temp" + StickerActionHandler.getCameraFileName() + ".jpg");
        if (imageFile.exists())
        {
            imageFile.delete();
        }

        // If any of the three static editing flags is set, the caller gets RESULT_CANCELED.
        // Otherwise the flags are cleared, Places_Background_Screen.enabled is set to false and
        // that screen is started fresh.
        if(Places_FirstEditing_Screen.keepEditing || Places_FirstEditing_Screen.returningFromEditor
                || Places_SecondEditing_Screen.isEditing) {
            this.setResult(RESULT_CANCELED, new Intent());
            this.finish();
        }else{
            Places_FirstEditing_Screen.returningFromEditor = false;
            Places_SecondEditing_Screen.isEditing = false;
            Places_Background_Screen.enabled = Boolean.FALSE;
            startActivity(new Intent(Places_FreeHandCut_Screen.this, Places_Background_Screen.class));
            finish();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btnAuto:
                // A press within 2000 ms of the last accepted one is ignored, and an ignored press
                // does not move the window. Presses at 10000, 11500 and 12100 ms run, skip and
                // run.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000 && isClick) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                isClick = true;
                if(cutoutView != null)
                {
                    // Any earlier cutout view is detached from cutoutContainer before the auto
                    // task runs, whereas cleanupAndExit detaches from binding.imageContainer.
                    cutoutContainer.removeView(cutoutView);
                }
               new Handler().postDelayed(new ImageProcessTask(this,0), 5);
                break;
            case R.id.btnFreeHand:
                binding.autoInstructionLayout.setVisibility(View.GONE);
                // The count is read on every press, but it is only compared and written on the
                // first press of this screen.
                int instructionCount = StickerActionHandler.prefs.getInt("setInstructionCount", 0);

                // The freehand instruction is considered only once per screen
                if (!instructionShown) {
                    instructionShown = true;
                    if (instructionCount < 3) {
                        instructionCount++;
                        StickerActionHandler.prefsEditor.putInt("setInstructionCount", instructionCount);
                        StickerActionHandler.prefsEditor.commit();
                        binding.freeHandInstructionLayout.setVisibility(View.VISIBLE);
                    } else {
                        binding.freeHandInstructionLayout.setVisibility(View.GONE);
                    }
                }

                // Pressing Freehand sets autoCutActive to false and re-applies the current
                // cutout. It does not switch on a drawing mode here.
                autoCutActive = false;
                binding.btnAuto.setImageResource(R.drawable.free_placesautoactive);
                binding.btnFreeHand.setImageResource(R.drawable.free_placesfreuhandactive);
                binding.layoutFreeHandTools.setVisibility(View.VISIBLE);
                binding.imgReset.setVisibility(View.VISIBLE);

                // Re-running setCutoutImage posts the same ImageProcessTask index as at load time,
                // on the current original picture.
                setCutoutImage(CropState.originalBitmap);
                break;

        }
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        int newWidth, newHeight;
        // Fits the bitmap inside maxWidth x maxHeight and keeps its aspect ratio. Whichever side
        // overflows more sets the scale. For 1000 x 500 into 400 x 400, 2.5 >= 1.25, so the result
        // is 400 x 200.
        if (w / maxWidth >= h / maxHeight) {
            newWidth = maxWidth;
            newHeight = (int) (maxWidth / w * bitmap.getHeight());
        } else {
            newHeight = maxHeight;
            newWidth = (int) (maxHeight / h * bitmap.getWidth());
        }
        float scaleX = (float) newWidth / (float) bitmap.getWidth(), scaleY = (float) newHeight / (float) bitmap.getHeight();
        Bitmap scaled = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        float centerX = newWidth / 2.0f;
        float centerY = newHeight / 2.0f;
        Matrix matrix = new Matrix();
        // For 1000 x 500 into 400 x 400 the scale is 0.4 about (200, 100). The bitmap is drawn at
        // (-300, -150), and 200 + 0.4 × (-300 - 200) = 0 while 200 + 0.4 × (700 - 200) = 400, so
        // it fills the new bitmap exactly.
        matrix.setScale(scaleX, scaleY, centerX, centerY);
        Canvas canvas = new Canvas(scaled);
        canvas.setMatrix(matrix);
        canvas.drawBitmap(bitmap, centerX - bitmap.getWidth() / 2f, centerY - bitmap.getHeight() / 2f, new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaled;
    }

    /**
     * Turns the picture 90 degrees clockwise with filtering, so a 1000 x 500 input gives 500 x
     * 1000. A new bitmap is returned and the input is left as it was.
     */
    public static Bitmap rotateBitmap90(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.setRotate(90);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        return bitmap;
    }

    public final Bitmap flipBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        if(flipMode == 0) {
            matrix.preScale(-1.0f, 1.0f);
        }else{
            matrix.preScale(1.0f, -1.0f);
        }
        // Filtering is off, so pixels are mirrored exactly with no resampling.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);

        return bitmap;
    }


    /**
     * Returns -1 when the query gives no cursor, a row count other than 1, no first row, or
     * throws. Otherwise it returns the orientation stored in the first row. The try-with-resources
     * closes the cursor on every path.
     */
    public final int getExifOrientation(Context context, Uri uri) {
        final String[] projection = new String[]{ MediaStore.Images.ImageColumns.ORIENTATION };
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.getCount() != 1) {
                return -1;
            }

            if (cursor == null || !cursor.moveToFirst()) {
                return -1;
            }

            return cursor.getInt(0);

        } catch (Exception e) {
            return -1;
        }
    }



    // Method to save the bitmap to a cache file for processing
    public final File saveBitmapToCache(Bitmap bitmap) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG ignores the quality argument and is lossless. The whole image is encoded in memory
        // before the file is written.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        // The file name is fixed, so each call overwrites the previous image. When the file
        // already exists, createNewFile returns false and FileOutputStream still truncates and
        // rewrites it.
        File file = new File(getCacheDir() + "/processimg.png");
        file.createNewFile();

        FileOutputStream fos = new FileOutputStream(file);
        fos.write(bos.toByteArray());
        fos.close();
        return file;
    }

    // The input of the auto cut: the shown image, written to the cache file.
    public final File getInputFile(String path) throws IOException {
        return saveBitmapToCache(CropState.originalBitmap);
    }







}
