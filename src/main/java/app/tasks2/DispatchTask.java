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
import com.garromex.famouseplacesbackgroundedit.Places_EraseImg_Screen;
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
 * runtime types obj1 and arg must have, so a mismatch fails with ClassCastException.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object obj1;
    public final Object arg;

    public DispatchTask(Object obj1, int kind, Object arg) {
        this.kind = kind;
        this.obj1 = obj1;
        this.arg = arg;
    }

    // kind selects which deferred action runs on obj1 with arg
    @Override
    public final void run() {
        Object childObj = obj1;
        Object rootObj = arg;

        switch (kind) {
            case 0:
                ((ResourcesCompat.FontCallback) childObj).onFontRetrieved((Typeface) rootObj);
                break;
            // The runnable runs first and the guard is released in finally, so release happens
            // even when the runnable throws.
            case 1:
                ReleaseGuard childGuard = (ReleaseGuard) childObj;
                Runnable rootRunnable = (Runnable) rootObj;
                try {
                    rootRunnable.run();
                } finally {
                    childGuard.release();
                }
                break;
            case 2:
                Places_Background_Screen childBackgroundScreen = (Places_Background_Screen) childObj;
                Handler rootHandler = (Handler) rootObj;

                // Asset reset is best-effort: any failure in deleting or re-extracting is
                // swallowed and the follow-up is still posted.
                try {
                    File file = new File(childBackgroundScreen.getFilesDir(), "/PlacesAssetsData");
                    Places_Background_Screen.deleteRecursively(file);
                    childBackgroundScreen.extractAssets();
                } catch (Exception unused) {
                }

                // Posted after the try so the handler always gets the follow-up, whether
                // extraction succeeded or not.
                rootHandler.post(new ActionRunner(14, childBackgroundScreen));
                break;
            case 3:
                Places_Blur_Screen childBlurScreen = (Places_Blur_Screen) childObj;
                // Hands the drawn bitmap over through a static field before the follow-up is
                // posted to the handler.
                Places_SecondEditing_Screen.editedBitmap = ((DrawingView) Places_Blur_Screen.binding.drawingView).getBitmap();
                ((Handler) rootObj).post(new ActionRunner(15, childBlurScreen));
                break;
            case 4:
                // Blocks this thread on future.get(), so this kind must not run on the main
                // thread; the result is handed to kind 6 on the main looper.
                Future<Bitmap> future = (Future<Bitmap>) rootObj;
                EraseView childErase = (EraseView) childObj;
                try {
                    Bitmap bitmap = future.get();
                    new Handler(Looper.getMainLooper()).post(new DispatchTask(childErase, 6, bitmap));
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                    if (e instanceof InterruptedException) {
                        Thread.currentThread().interrupt();
                    }
                    // No bitmap to install: the fill is over, so the next move may start another.
                    new Handler(Looper.getMainLooper()).post(() -> ((EraseView) childObj).backgroundFillStarted = false);
                }
                break;
            case 5:
                childErase = (EraseView) childObj;
                EraseView eraseView = childErase;
                // Ensures the "step" folder exists under the app files directory before the step
                // image is written into it.
                if (!(eraseView.imageFile = new File(eraseView.screen.getFilesDir(), "step")).exists()) {
                    eraseView.imageFile.mkdir();
                }
                // arg is the step id; for "3" the file is IMG_3.png, and an existing file with
                // that name is replaced.
                String name = "IMG_" + (String) rootObj + ".png";
                if ((eraseView.imageFile = new File(eraseView.imageFile, name)).exists()) {
                    eraseView.imageFile.delete();
                }
                try {
                    eraseView.imageFile.createNewFile();
                    FileOutputStream fileOutputStream = new FileOutputStream(eraseView.imageFile);
                    eraseView.screen.eraseBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Runs on the main looper (posted by kind 4) because it swaps the canvas bitmap and
            // invalidates a view.
            case 6:
                EraseView childErase2 = (EraseView) childObj;
                EraseView eraseView2 = childErase2;
                Places_EraseImg_Screen screen = eraseView2.screen;
                Bitmap maybeBitmap2 = (Bitmap) rootObj;
                screen.eraseBitmap = maybeBitmap2;
                eraseView2.bitmapCanvas.setBitmap(maybeBitmap2);
                eraseView2.screen.eraseTool.invalidate();
                // Cleared after the new bitmap is installed so a later background fill starts from
                // the replaced bitmap.
                eraseView2.backgroundFillStarted = false;
                break;
            case 7:
                ((BitmapConsumer) childObj).accept((Bitmap) rootObj);
                break;
            case 8:
                Bitmap cached = Places_FreeHandCut_Screen.sourceBitmap;
                Places_FreeHandCut_Screen childFreehand = (Places_FreeHandCut_Screen) childObj;

                // Segmentation is only attempted with a network; offline, neither branch runs but
                // the filter runnable is still posted.
                if (childFreehand.isNetworkAvailable()) {
                    // A mask already present is reused and shown directly instead of running
                    // segmentation again.
                    if (Places_FreeHandCut_Screen.maskBitmap == null) {
                        try {
                            String subFolder = CropState.assetsInputPath;
                            Bitmap localBitmap = BitmapFactory.decodeFile(childFreehand.getInputFile(subFolder).getAbsolutePath());

                            // The analyzer is kept on the screen so it stays reachable while the
                            // asynchronous analysis is pending.
                            MLImageSegmentationSetting setting2 = new MLImageSegmentationSetting.Factory().setExact(true).setAnalyzerType(0).setScene(2).create();

                            childFreehand.segmentationAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting2);

                            MLFrame frame = new MLFrame.Creator().setBitmap(localBitmap).create();

                            // Pass the frame to the segmentation analyzer; the result arrives in the success listener.
                            childFreehand.segmentationAnalyzer.asyncAnalyseFrame(frame).addOnSuccessListener(new EditorResultListener(childFreehand, 9));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        childFreehand.progressDialog.dismiss();
                        childFreehand.binding.previewImage.setImageBitmap(Places_FreeHandCut_Screen.maskBitmap);
                    }
                }
                ((Handler) rootObj).post(new ImageFilterRunnable(2));
                break;
            default:
                Bitmap retVal = Places_SecondEditing_Screen.editedBitmap;
                Places_SecondEditing_Screen childSecondEditing = (Places_SecondEditing_Screen) childObj;

                try {
                    File finalFolder = new File(childSecondEditing.getExternalMediaDirs()[0] + "/" + childSecondEditing.getResources().getString(R.string.folderName) + "/");

                    finalFolder.mkdirs();
                    // Second-resolution timestamp; two saves within the same second get the same
                    // name, e.g. Img_20240101_120000.jpg, and the second overwrites the first.
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

                    File file = new File(finalFolder.getAbsolutePath(), "Img_" + timeStamp + ".jpg");
                    if (!finalFolder.exists()) {
                        finalFolder.mkdirs();
                    }

                    // The path is stored before writing, so on failure imagePath still points
                    // at the intended file while isImageSaved is false.
                    String str = file.getAbsolutePath();
                    String outputPath = str;
                    String retPath = outputPath;
                    childSecondEditing.imagePath = retPath;

                    childSecondEditing.binding.canvasLayout.setDrawingCacheEnabled(true);
                    Bitmap b = Bitmap.createBitmap(childSecondEditing.binding.canvasLayout.getDrawingCache());


                    int height = b.getHeight();
                    int width = b.getWidth();
                    int left = -1, top = -1, right = -1, bottom = -1;

                    // Find the bounds of the non-white content and crop to them
                    for (int i = 0; i < width && left == -1; i++) {
                        for (int j = 0; j < height; j++) {
                            if (b.getPixel(i, j) != Color.WHITE) {
                                left = i;
                                break;
                            }
                        }
                    }

                    for (int i = width - 1; i >= 0 && right == -1; i--) {
                        for (int j = 0; j < height; j++) {
                            if (b.getPixel(i, j) != Color.WHITE) {
                                right = i;
                                break;
                            }
                        }
                    }

                    for (int i = 0; i < height && top == -1; i++) {
                        for (int j = 0; j < width; j++) {
                            if (b.getPixel(j, i) != Color.WHITE) {
                                top = i;
                                break;
                            }
                        }
                    }

                    for (int i = height - 1; i >= 0 && bottom == -1; i--) {
                        for (int j = 0; j < width; j++) {
                            if (b.getPixel(j, i) != Color.WHITE) {
                                bottom = i;
                                break;
                            }
                        }
                    }

                    // The crop keeps every non-white pixel; e.g. left 10, right 109 gives width 100.
                    // An all-white canvas leaves the bounds at -1 and createBitmap throws, which
                    // the catch reports as not saved.
                    Bitmap croppedBitmap = Bitmap.createBitmap(b, left, top, right - left + 1, bottom - top + 1);

                    // Drawing cache is turned off only on the success path; after an exception it
                    // stays enabled.
                    childSecondEditing.binding.canvasLayout.setDrawingCacheEnabled(false);

                    FileOutputStream fos = new FileOutputStream(childSecondEditing.imagePath);

                    croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    childSecondEditing.isImageSaved = true;

                } catch (Exception e) {
                    childSecondEditing.isImageSaved = false;
                    e.printStackTrace();
                }
                ((Handler) rootObj).post(new ActionRunner(19, childSecondEditing));
                break;


        }
    }
}
