/*
 * Runs one of ten deferred jobs chosen by kind: font delivery, guarded execution, asset
 * re-extraction, handing results between editing screens, loading and saving erase-tool bitmaps,
 * image segmentation, and saving a cropped canvas as JPEG. Several jobs do blocking or file work
 * and then post a follow-up Runnable to the Handler passed as arg, so that follow-up runs on the
 * Handler's thread. Kind 4 blocks in Future.get until a bitmap is ready and then hands it to kind
 * 6 on the main looper.
 */
package app.tasks2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.res.ResourcesCompat;

import com.garromex.famouseplacesbackgroundedit.Library.DrawingView;
import com.garromex.famouseplacesbackgroundedit.Places_Background_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_Blur_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_FreeHandCut_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_SecondEditing_Screen;
import com.garromex.famouseplacesbackgroundedit.R;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import app.editor.ui.EditorResultListener;
import app.editor.ui.EraseView;
import app.editor.ui.ImageFilterRunnable;
import app.tasks.ActionRunner;
import app.concurrent.ReleaseGuard;
import app.imaging.BitmapConsumer;
import ui.freehand.CropState;

/**
 * Runnable that defers one of several unrelated actions; kind picks the action and fixes the
 * runtime types target and arg must have, so a mismatch fails with ClassCastException.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the case in run; every value other than 0 through 8 selects the default job, which
     * saves the canvas.
     */
    public final int kind;
    public final Object target;
    public final Object arg;

    /**
     * The parameter order is target, kind, arg, which differs from the field order; nothing is
     * checked here, so a wrong type shows up only when run casts.
     */
    public DispatchTask(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    // kind selects which deferred action runs on target with arg
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((ResourcesCompat.FontCallback) target).onFontRetrieved((Typeface) arg);
                break;
            case 1:
                ReleaseGuard guard = (ReleaseGuard) target;
                Runnable runnable = (Runnable) arg;
                // If the runnable throws, the exception still propagates, but only after release
                // has been called, so the guard is freed on every path.
                try {
                    runnable.run();
                } finally {
                    guard.release();
                }
                break;
            case 2:
                Places_Background_Screen backgroundScreen = (Places_Background_Screen) target;
                Handler handler = (Handler) arg;

                try {
                    // Deletes the extracted asset folder and extracts it again. Any exception is
                    // swallowed and the post below still happens, so action 14 runs whether or not
                    // extraction succeeded.
                    File file = new File(backgroundScreen.getFilesDir(), "/PlacesAssetsData");
                    Places_Background_Screen.deleteRecursively(file);
                    backgroundScreen.extractAssets();
                } catch (Exception unused) {
                }

                handler.post(new ActionRunner(14, backgroundScreen));
                break;
            case 3:
                Places_Blur_Screen blurScreen = (Places_Blur_Screen) target;
                // The bitmap goes into the static field before the post, so action 15, running
                // later on the handler's thread, can read it.
                Places_SecondEditing_Screen.editedBitmap = ((DrawingView) Places_Blur_Screen.binding.drawingView).getBitmap();
                ((Handler) arg).post(new ActionRunner(15, blurScreen));
                break;
            case 4:
                Future<Bitmap> future = (Future<Bitmap>) arg;
                EraseView eraseView = (EraseView) target;
                try {
                    // get blocks this thread until the fill finishes; the result then goes to kind
                    // 6 on the main looper, which installs it and clears backgroundFillStarted.
                    Bitmap bitmap = future.get();
                    new Handler(Looper.getMainLooper()).post(new DispatchTask(eraseView, 6, bitmap));
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                    if (e instanceof InterruptedException) {
                        // Catching InterruptedException clears the thread's interrupt flag, so it
                        // is set again here for code further up the stack to see.
                        Thread.currentThread().interrupt();
                    }
                    // No bitmap to install: the fill is over, so the next move may start another.
                    new Handler(Looper.getMainLooper()).post(() -> ((EraseView) target).backgroundFillStarted = false);
                }
                break;
            case 5:
                eraseView = (EraseView) target;
                // imageFile first names the step directory, which is created if absent, and is
                // then reassigned to the PNG inside it, so after this case it points at the
                // written file.
                if (!(eraseView.imageFile = new File(eraseView.screen.getFilesDir(), "step")).exists()) {
                    eraseView.imageFile.mkdir();
                }
                // The name comes from the string form of arg; arg 3 gives IMG_3.png. An existing
                // file with that name is deleted and written again.
                String name = "IMG_" + arg + ".png";
                if ((eraseView.imageFile = new File(eraseView.imageFile, name)).exists()) {
                    eraseView.imageFile.delete();
                }
                try {
                    eraseView.imageFile.createNewFile();
                    FileOutputStream fileOutputStream = new FileOutputStream(eraseView.imageFile);
                    // Writes eraseBitmap as PNG. The quality value 100 has no effect for PNG,
                    // which is lossless. Failures are only printed, and the caller is not told.
                    eraseView.screen.eraseBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                eraseView = (EraseView) target;
                Bitmap filledBitmap = (Bitmap) arg;
                // This touches a view, so it belongs on the main thread. The screen bitmap and the
                // canvas target are replaced together, so later strokes draw into the filled
                // bitmap.
                eraseView.screen.eraseBitmap = filledBitmap;
                eraseView.bitmapCanvas.setBitmap(filledBitmap);
                eraseView.screen.eraseTool.invalidate();
                eraseView.backgroundFillStarted = false;
                break;
            case 7:
                ((BitmapConsumer) target).accept((Bitmap) arg);
                break;
            case 8:
                Places_FreeHandCut_Screen freeHandScreen = (Places_FreeHandCut_Screen) target;

                // When there is no network, segmentation is skipped and only the filter runnable
                // is posted; that post happens on every path through this case.
                if (freeHandScreen.isNetworkAvailable()) {
                    // A mask kept from an earlier run is shown directly. Otherwise the input image
                    // is segmented asynchronously, and the listener built with code 9 receives the
                    // result.
                    if (Places_FreeHandCut_Screen.maskBitmap == null) {
                        try {
                            String subFolder = CropState.assetsInputPath;
                            Bitmap inputBitmap = BitmapFactory.decodeFile(freeHandScreen.getInputFile(subFolder).getAbsolutePath());

                            MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory().setExact(true).setAnalyzerType(0).setScene(2).create();

                            // The analyzer is stored on the screen, where other code can still
                            // reach it after this task returns.
                            freeHandScreen.segmentationAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);

                            MLFrame frame = new MLFrame.Creator().setBitmap(inputBitmap).create();

                            // Pass the frame to the segmentation analyzer; the result arrives in the success listener.
                            freeHandScreen.segmentationAnalyzer.asyncAnalyseFrame(frame).addOnSuccessListener(new EditorResultListener(freeHandScreen, 9));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        freeHandScreen.progressDialog.dismiss();
                        freeHandScreen.binding.previewImage.setImageBitmap(Places_FreeHandCut_Screen.maskBitmap);
                    }
                }
                ((Handler) arg).post(new ImageFilterRunnable(2));
                break;
            default:
                Places_SecondEditing_Screen editingScreen = (Places_SecondEditing_Screen) target;

                try {
                    // The folder is the first external media directory plus the folderName string
                    // resource. The file name carries a default-locale timestamp with year, month,
                    // day, an underscore, then hour, minute and second, so two saves in the same
                    // second write to the same file.
                    File finalFolder = new File(editingScreen.getExternalMediaDirs()[0] + "/" + editingScreen.getResources().getString(R.string.folderName) + "/");

                    finalFolder.mkdirs();
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

                    File file = new File(finalFolder.getAbsolutePath(), "Img_" + timeStamp + ".jpg");
                    if (!finalFolder.exists()) {
                        finalFolder.mkdirs();
                    }

                    // The path is stored before writing, so on failure imagePath still points
                    // at the intended file while isImageSaved is false.
                    editingScreen.imagePath = file.getAbsolutePath();

                    // Turning the drawing cache on lets getDrawingCache render the layout into a
                    // bitmap, which the edge scans below read.
                    editingScreen.binding.canvasLayout.setDrawingCacheEnabled(true);
                    Bitmap canvasBitmap = Bitmap.createBitmap(editingScreen.binding.canvasLayout.getDrawingCache());


                    int height = canvasBitmap.getHeight();
                    int width = canvasBitmap.getWidth();
                    int left = -1, top = -1, right = -1, bottom = -1;

                    // Find the bounds of the non-white content and crop to them
                    for (int i = 0; i < width && left == -1; i++) {
                        for (int j = 0; j < height; j++) {
                            if (canvasBitmap.getPixel(i, j) != Color.WHITE) {
                                left = i;
                                break;
                            }
                        }
                    }

                    // Scans columns inward from the right edge to find right.
                    for (int i = width - 1; i >= 0 && right == -1; i--) {
                        for (int j = 0; j < height; j++) {
                            if (canvasBitmap.getPixel(i, j) != Color.WHITE) {
                                right = i;
                                break;
                            }
                        }
                    }

                    // Rows are scanned here, and getPixel takes x before y, so j is the column
                    // index.
                    for (int i = 0; i < height && top == -1; i++) {
                        for (int j = 0; j < width; j++) {
                            if (canvasBitmap.getPixel(j, i) != Color.WHITE) {
                                top = i;
                                break;
                            }
                        }
                    }

                    for (int i = height - 1; i >= 0 && bottom == -1; i--) {
                        for (int j = 0; j < width; j++) {
                            if (canvasBitmap.getPixel(j, i) != Color.WHITE) {
                                bottom = i;
                                break;
                            }
                        }
                    }

                    // The crop keeps every non-white pixel; e.g. left 10, right 109 gives width 100.
                    // An all-white canvas leaves the bounds at -1 and createBitmap throws, which
                    // the catch reports as not saved.
                    Bitmap croppedBitmap = Bitmap.createBitmap(canvasBitmap, left, top, right - left + 1, bottom - top + 1);

                    editingScreen.binding.canvasLayout.setDrawingCacheEnabled(false);

                    // Writes to the stored path as JPEG at quality 100. isImageSaved becomes true
                    // only after the stream has been flushed and closed.
                    FileOutputStream fos = new FileOutputStream(editingScreen.imagePath);

                    croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    editingScreen.isImageSaved = true;

                } catch (Exception e) {
                    // Any failure marks the save as not done. Action 19 is posted either way and
                    // can read isImageSaved to tell the two outcomes apart.
                    editingScreen.isImageSaved = false;
                    e.printStackTrace();
                }
                ((Handler) arg).post(new ActionRunner(19, editingScreen));
                break;


        }
    }
}
