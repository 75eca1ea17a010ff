/*
 * Runs one UI step on the free-hand cut screen, chosen by taskKind. Kind 0 switches to auto-cut
 * mode: it shows the static maskBitmap if one exists, or, when the network is up, shows a progress
 * dialog and starts a background DispatchTask. Kind 1 switches to drawing mode: it snapshots the
 * image container, fits the drawing size to the snapshot's aspect ratio and builds a DrawConfig
 * cut view with a dashed outline paint. Any other kind checks that the cached bitmap has a visible
 * area over 50 px on each side, then either stores it as the static mask or shows the no-body
 * dialog. That last branch dismisses activity.progressDialog, so a dialog such as the one kind 0
 * creates must already exist.
 */
package app.editor.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.garromex.famouseplacesbackgroundedit.Places_FreeHandCut_Screen;
import com.garromex.famouseplacesbackgroundedit.R;
import app.tasks2.DispatchTask;
import ui.freehand.DrawConfig;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageProcessTask implements Runnable {

    /**
     * Selects the branch in run: 0 for auto cut, 1 for free-hand drawing, and any other value for
     * the crop check.
     */
    public final int taskKind;
    public final Places_FreeHandCut_Screen screen;

    public ImageProcessTask(Places_FreeHandCut_Screen screen, int taskKind) {
        this.taskKind = taskKind;
        this.screen = screen;
    }

    @Override
    public final void run() {
        Places_FreeHandCut_Screen activity = this.screen;
        int kind = this.taskKind;

        switch (kind) {
            case 0:
                // The static flag is set before the mask check, so auto-cut mode is marked active
                // even when no network is available and nothing gets cut.
                Places_FreeHandCut_Screen.autoCutActive = true;
                activity.binding.layoutFreeHandTools.setVisibility(View.GONE);
                activity.binding.freehandOptions.setVisibility(View.GONE);
                activity.binding.btnAuto.setImageResource(R.drawable.ic_img_set);
                activity.binding.btnFreeHand.setImageResource(R.drawable.ic_freehand);

                // A non-null static mask means an earlier auto cut already succeeded, so it is
                // shown at once and no background work runs again.
                Bitmap maskBitmap = Places_FreeHandCut_Screen.maskBitmap;
                if (maskBitmap == null) {
                    if (activity.isNetworkAvailable()) {
                        activity.progressDialog = new ProgressDialog(activity, R.style.customDialog);
                        activity.progressDialog.setMessage("Removing background....");
                        activity.progressDialog.setCancelable(false);
                        activity.progressDialog.show();
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        Handler handler = new Handler(Looper.getMainLooper());

                        // The job gets a Handler on the main looper, which gives it a way to reach
                        // the UI thread. shutdown lets this one task finish and stops the executor
                        // from taking more.
                        executor.execute(new DispatchTask(activity, 8, handler));
                        executor.shutdown();
                    } else {
                        Toast.makeText(activity, "Turn on internet to auto crop image", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    activity.binding.previewImage.setImageBitmap(maskBitmap);
                    activity.binding.imgDone.setEnabled(true);
                }
                return;

            case 1:
                activity.binding.autoControls.setVisibility(View.GONE);
                activity.binding.autoOptions.setVisibility(View.GONE);
                activity.binding.drawingControls.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.activityImageView).setEnabled(false);
                // The fitHeight and fitWidth fields are loaded with the layout height and width
                // here.
                activity.fitHeight = activity.binding.imageContainer.getHeight();
                activity.fitWidth = activity.binding.imageContainer.getWidth();
                View view = activity.binding.imageContainer;
                // The snapshot uses the container's current size; Bitmap.createBitmap throws if
                // either size is 0, so this must run after layout.
                Bitmap snapshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(snapshot));
                activity.backgroundDrawable = new BitmapDrawable(snapshot);
                // Fits the snapshot's aspect ratio within the layout. For a 1000 x 2000 snapshot
                // in a layout 1600 tall, fitWidth becomes 800.
                if (activity.backgroundDrawable.getIntrinsicHeight() > activity.backgroundDrawable.getIntrinsicWidth()) {
                    int height = activity.fitHeight;
                    activity.fitWidth = activity.backgroundDrawable.getIntrinsicWidth() * height / activity.backgroundDrawable.getIntrinsicHeight();
                    int scaledWidth = activity.backgroundDrawable.getIntrinsicWidth() * activity.fitHeight / activity.backgroundDrawable.getIntrinsicHeight();
                } else {
                    int width = activity.fitWidth;
                    activity.fitHeight = activity.backgroundDrawable.getIntrinsicHeight() * width / activity.backgroundDrawable.getIntrinsicWidth();
                    int scaledHeight = activity.backgroundDrawable.getIntrinsicHeight() * activity.fitWidth / activity.backgroundDrawable.getIntrinsicWidth();
                }
                // CENTER_INSIDE scales the preview down to fit without cropping.
                activity.binding.previewImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                activity.cutoutContainer = activity.findViewById(R.id.postImageContainer);
                activity.imageView = activity.findViewById(R.id.activityImageView);
                Context applicationContext = activity.getApplicationContext();
                // The cut view takes its size from drawingAreaWidth and drawingAreaHeight, not
                // from the fitted sizes worked out above.
                int cutoutWidth = activity.drawingAreaWidth;
                int cutoutHeight = activity.drawingAreaHeight;
                DrawConfig drawConfig = new DrawConfig(applicationContext);
                // paths is a raw list of (path, paint) pairs; the current path with the dashed
                // paint becomes its first entry below.
                ArrayList paths = drawConfig.paths = new ArrayList<>();
                drawConfig.setFocusable(true);
                drawConfig.setFocusableInTouchMode(true);
                drawConfig.setOnTouchListener(drawConfig);
                drawConfig.setDrawingCacheEnabled(true);
                // Dashed outline paint for the cut path
                DrawConfig.dashPaint = new Paint();
                DrawConfig.dashPaint.setColor(Color.parseColor("#8057b2"));
                DrawConfig.dashPaint.setAntiAlias(true);
                DrawConfig.dashPaint.setDither(true);
                DrawConfig.dashPaint.setStrokeWidth(5.0f);
                DrawConfig.dashPaint.setStyle(Paint.Style.STROKE);
                DrawConfig.dashPaint.setStrokeJoin(Paint.Join.ROUND);
                DrawConfig.dashPaint.setStrokeCap(Paint.Cap.ROUND);
                // Dashes and gaps are each 10 px long, with no phase offset.
                DrawConfig.dashPaint.setPathEffect(new DashPathEffect(new float[]{10.0f, 10.0f}, 0.0f));
                drawConfig.canvas = new Canvas();
                // currentPath and dashPaint are static on DrawConfig, so building this view
                // replaces the ones any earlier DrawConfig instance used.
                DrawConfig.currentPath = new Path();
                drawConfig.maskPath = new Path();
                paths.add(new Pair(DrawConfig.currentPath, DrawConfig.dashPaint));
                drawConfig.invalidate();
                drawConfig.setLayoutParams(new RelativeLayout.LayoutParams(cutoutWidth, cutoutHeight));
                activity.cutoutView = drawConfig;
                // The cut view is linked to the activity's image view, zoom layout and image
                // container before it can be attached.
                drawConfig.setDoneButton(activity.imageView);
                activity.cutoutView.setZoom(activity.binding.zoomLayout);
                activity.cutoutView.setContainer(activity.binding.imageContainer);
                activity.cutoutContainer.removeView(activity.cutoutView);
                // When isLoading is false, the flag is set and the view is not added. Only when
                // isLoading is already true is the cut view attached to the container.
                if (!activity.isLoading) {
                    activity.isLoading = true;
                } else {
                    activity.cutoutContainer.addView(activity.cutoutView);
                }
                return;

            default:
                try {
                    // A null cachedBitmap throws here, and the catch below turns that into the
                    // no-body dialog.
                    Bitmap bitmap = activity.cachedBitmap;
                    int height = bitmap.getHeight();
                    int width = bitmap.getWidth();
                    // Find the bounds of the non-transparent pixels
                    int left = 0;
                    // Scans columns left to right and takes the first column with a pixel whose
                    // colour int is not 0, which is fully transparent black. The outer loop stops
                    // once left is non-zero.
                    for (int x = 0; x < width && left == 0; ++x) {
                        for (int y = 0; y < height; ++y) {
                            if (bitmap.getPixel(x, y) != 0) {
                                left = x;
                                break;
                            }
                        }
                    }
                    int right = 0;
                    // Same scan from the right edge inward.
                    for (int x = width - 1; x >= 0 && right == 0; --x) {
                        for (int y = 0; y < height; ++y) {
                            if (bitmap.getPixel(x, y) != 0) {
                                right = x;
                                break;
                            }
                        }
                    }
                    int top = 0;
                    // Rows from the top give top, and the next loop scans rows from the bottom to
                    // give bottom.
                    for (int y = 0; y < height && top == 0; ++y) {
                        for (int x = 0; x < width; ++x) {
                            if (bitmap.getPixel(x, y) != 0) {
                                top = y;
                                break;
                            }
                        }
                    }
                    int bottom = 0;
                    for (int y = height - 1; y >= 0 && bottom == 0; --y) {
                        for (int x = 0; x < width; ++x) {
                            if (bitmap.getPixel(x, y) != 0) {
                                bottom = y;
                                break;
                            }
                        }
                    }
                    // The crop spans from left to right and from top to bottom. For bounds 10..110
                    // and 20..220 it is 100 x 200. If no pixel is found, every bound stays 0, the
                    // width is 0, createBitmap throws, and the catch shows the no-body dialog.
                    Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
                    // A visible area 50 px or smaller in either direction counts as no subject
                    // found.
                    if (croppedBitmap.getWidth() > 50 && croppedBitmap.getHeight() > 50) {
                        activity.progressDialog.dismiss();
                        // The uncropped cachedBitmap becomes the mask; the crop is used only for
                        // the size test.
                        Places_FreeHandCut_Screen.maskBitmap = activity.cachedBitmap;
                        activity.binding.previewImage.setImageBitmap(Places_FreeHandCut_Screen.maskBitmap);
                        activity.binding.imgDone.setEnabled(true);
                        activity.progressDialog.dismiss();
                        return;
                    }
                    activity.showNoBodyDialog();
                    activity.progressDialog.dismiss();
                    return;
                } catch (Exception e) {
                    activity.showNoBodyDialog();
                    activity.progressDialog.dismiss();
                    return;
                }
        }
    }
}
