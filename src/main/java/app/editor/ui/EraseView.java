/*
 * Shows an image bitmap through a matrix that can be panned and pinch-zoomed, and lets touches
 * clear pixels from it in tool modes picked by which of the screen's buttons is activated. Erase
 * and brush touches build a smoothed Path, and onDraw paints it with a CLEAR paint onto a canvas
 * backed by the screen's eraseBitmap. Auto-erase snapshots the pixels on touch down and runs a
 * radius-limited color fill on a single-thread executor. The fill tool submits a DialogFillTask
 * behind a progress dialog. setImage, called from onSizeChanged, creates that canvas and the
 * inverse matrix that onDraw and the touch handler use, and each finished stroke or auto-erase
 * adds a HistoryEntry to the screen's undo list.
 */
package app.editor.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import com.garromex.famouseplacesbackgroundedit.Places_EraseImg_Screen;

import app.tasks2.DispatchTask;
import callbacks.LoadGen;
import history.HistoryEntry;
import loaders.ImageLoadTask;
import workers.DialogFillTask;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import com.garromex.famouseplacesbackgroundedit.R;

public final class EraseView extends View {
    /**
     * Runs the fill tool's DialogFillTask; having one thread means submitted fills run one after
     * another.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Set when the fill tool submits its task; while it is true, lifting a finger with the fill
     * tool starts nothing.
     */
    public boolean dialogFillStarted = false;
    /**
     * Set when an auto-erase move starts a background fill; while it is true, further auto-erase
     * moves start nothing.
     */
    public boolean backgroundFillStarted = false;
    /**
     * Copy of eraseBitmap made when auto-erase starts; FloodFillTask clears pixels in it and
     * returns it as its result.
     */
    public Bitmap resultBitmap;
    /**
     * Gets a FloodFillTask and then a DispatchTask holding its Future; on a single thread the
     * second starts only after the first has finished.
     */
    public final ExecutorService fillExecutor = Executors.newSingleThreadExecutor();
    /**
     * Auto-erase marker radius in view pixels; FloodFillTask divides it by the matrix scale to get
     * a radius in bitmap pixels.
     */
    public int circleRadius;
    public final Places_EraseImg_Screen activity;
    public final Places_EraseImg_Screen screen;
    /**
     * Snapshot of eraseBitmap taken on an auto-erase touch down, with a row stride of viewWidth;
     * fillRegion reads colors from it, so pixels it clears never change what matches.
     */
    public int[] savedPixels;
    /**
     * Maps eraseBitmap onto the view in onDraw; only pan and pinch gestures change it.
     */
    public final Matrix imageMatrix;
    /**
     * Matrix at the start of a gesture; each move rebuilds imageMatrix from it, so one event's
     * translate or scale is never applied on top of the previous one.
     */
    public final Matrix savedMatrix;
    /**
     * 0 when idle, 1 while one finger drags the image, 2 while two fingers pinch.
     */
    public int touchMode;
    public final PointF startPoint;
    public final PointF midPoint;
    /**
     * Finger distance when the second finger went down; the pinch scale is the current distance
     * divided by this.
     */
    public float startSpacing;
    /**
     * Null until a second finger goes down in zoom mode; once set, pinch moves no longer also
     * translate.
     */
    public float[] touchCoords;
    /**
     * How far above the finger, in view pixels, the erase and brush tools act, so the finger does
     * not hide the spot.
     */
    public int fingerOffset;
    /**
     * Half the erase stroke width and the radius of the erase marker.
     */
    public float brushRadius;
    public final Bitmap sourceBitmap;
    /**
     * Copy of the freshly set image as laid out on the canvas; reloadFromHistory redraws it when
     * no undo entry is left.
     */
    public Bitmap baseBitmap;
    public final Paint erasePaint;
    public final Path strokePath;
    /**
     * End of the last accepted stroke point, in lifted view coordinates.
     */
    public float lastX;
    public float lastY;
    /**
     * Marker center: touchX and touchY lifted by the active tool's offset.
     */
    public float circleX;
    public float circleY;
    /**
     * Lifts for the auto-erase and fill tools, used instead of fingerOffset; they default to 0
     * here.
     */
    public int autoEraseOffset;
    public int fillOffset;
    public BitmapShader shader;
    public final Paint cursorPaint;
    /**
     * Original seed of floodFill; kept apart from the local seed, which is reassigned from the
     * queue.
     */
    public Point seedPoint;
    /**
     * Tolerance window kept at each channel's bit position (red shifted by 16, green by 8), so it
     * compares directly with a masked pixel.
     */
    public int minRed;
    public int maxRed;
    public int minGreen;
    public int maxGreen;
    public int minBlue;
    public int maxBlue;
    /**
     * Set while fillRegion runs; a second call made meanwhile returns at once.
     */
    public boolean filling;
    /**
     * Square of the fill radius; pixels farther than this from fillOrigin never match.
     */
    public int maxDistSq;
    /**
     * Window from setColorBounds, at each channel's bit position like minRed.
     */
    public int lowerRedBound;
    public int upperRedBound;
    public int lowerGreenBound;
    public int upperGreenBound;
    public int lowerBlueBound;
    public int upperBlueBound;
    /**
     * How many levels each bound may close in at the fill radius: 20 normally, less where the
     * window was clipped at 0 or 255.
     */
    public int redLowFalloff;
    public int redHighFalloff;
    public int greenLowFalloff;
    public int greenHighFalloff;
    public int blueLowFalloff;
    public int blueHighFalloff;
    /**
     * Entry i holds 20 / (i + 1); radiusSquares entry i holds the square of (i + 1) tenths of
     * fillRadius.
     */
    public final int[] distanceWeights = new int[10];
    public final int[] radiusSquares = new int[10];
    public int fillRadius;
    /**
     * Center that isInFillRange measures distance and color falloff from.
     */
    public Point fillOrigin;
    /**
     * Last raw touch position; starts at 60, 150 so a marker is drawn before any touch.
     */
    public float touchX;
    public float touchY;
    /**
     * View size from onSizeChanged; also the row stride and size of savedPixels.
     */
    public int viewHeight;
    public int viewWidth;
    /**
     * Inverse of imageMatrix as taken in setImage; maps view-space stroke paths into bitmap space.
     */
    public Matrix inverseMatrix;
    public File imageFile;
    /**
     * Draws into the screen's eraseBitmap; created in setImage.
     */
    public Canvas bitmapCanvas;
    /**
     * Finger distance of the last two-pointer event, returned when a reading fails.
     */
    public float lastDistance;
    public static final int NO_MODE = 0;

    /**
     * Sets default offsets and sizes and builds the erase and cursor paints; the view is usable
     * only after onSizeChanged has run setImage.
     */
    public EraseView(Places_EraseImg_Screen screen, Places_EraseImg_Screen activity, Context context, Bitmap bitmap) {
        super(context);
        this.screen = screen;
        this.activity = activity;
        this.imageMatrix = new Matrix();
        this.savedMatrix = new Matrix();
        this.touchMode = NO_MODE;
        this.startPoint = new PointF();
        this.midPoint = new PointF();
        this.startSpacing = 1.0F;
        this.touchCoords = null;
        this.fingerOffset = 140;
        this.brushRadius = 25.0F;
        this.sourceBitmap = bitmap;
        this.touchX = 60.0F;
        this.touchY = 150.0F;
        this.erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.erasePaint.setStyle(Paint.Style.STROKE);
        this.erasePaint.setColor(context.getResources().getColor(R.color.erase_brush_color));
        this.erasePaint.setDither(true);
        this.erasePaint.setStrokeJoin(Paint.Join.ROUND);
        // A 25 radius gives a 50-pixel-wide stroke.
        this.erasePaint.setStrokeWidth(this.brushRadius * 2.0F);
        // CLEAR turns every pixel the stroke covers fully transparent whatever the paint color, so
        // the set color does not show in the bitmap.
        this.erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.cursorPaint.setStyle(Paint.Style.FILL);
        this.cursorPaint.setStrokeWidth(5.0F);
        this.cursorPaint.setColor(context.getResources().getColor(R.color.erase_brush_color));
        this.strokePath = new Path();
    }

    // Builds a +/-20 tolerance window around each channel of the color, kept in its shifted position.
    public final void setColorRange(int color) {
        // Example: channels 10, 250 and 100 give red 0 to 30<<16, green 230<<8 to 255<<8 and blue
        // 80 to 120.
        int channel = (color & 16711680) >> 16;
        this.minRed = channel - 20;
        // A clamped 0 needs no shift, since 0 shifted is still 0.
        if (this.minRed < 0) {
            this.minRed = 0;
        } else {
            this.minRed <<= 16;
        }
        this.maxRed = channel + 20;
        if (this.maxRed > 255) {
            // Clipped to 255 already in its shifted position.
            this.maxRed = 16711680;
        } else {
            this.maxRed <<= 16;
        }
        channel = (color & 65280) >> 8;
        this.minGreen = channel - 20;
        if (this.minGreen < 0) {
            this.minGreen = 0;
        } else {
            this.minGreen <<= 8;
        }
        this.maxGreen = channel + 20;
        if (this.maxGreen > 255) {
            this.maxGreen = 65280;
        } else {
            this.maxGreen <<= 8;
        }
        // Blue is the low byte, so its bounds are never shifted.
        channel = color & 255;
        this.minBlue = channel - 20;
        if (this.minBlue < 0) {
            this.minBlue = 0;
        }
        this.maxBlue = channel + 20;
        if (this.maxBlue > 255) {
            this.maxBlue = 255;
        }
    }

    // Like setColorRange, but also records how far each bound may shrink towards the edge of the fill radius.
    public final void setColorBounds(int color) {
        // Example: red 10 gives lowerRedBound 0 and redLowFalloff 10, so at the fill radius the
        // lower bound rises to 10, the seed's own value, and never past it.
        byte shift = 16;
        int channel = (color & 16711680) >> 16;
        this.lowerRedBound = channel - 20;
        if (this.lowerRedBound <= 0) {
            this.redLowFalloff = channel;
            this.lowerRedBound = 0;
        } else {
            this.redLowFalloff = 20;
            this.lowerRedBound <<= 16;
        }
        this.upperRedBound = channel + 20;
        if (this.upperRedBound > 255) {
            // Equals 255 minus the channel; for red 250, upper 270 is clipped to 255 and the
            // falloff is 5, so at the radius the top bound shrinks to 250.
            this.redHighFalloff = 275 - this.upperRedBound;
            this.upperRedBound = 16711680;
        } else {
            this.redHighFalloff = 20;
            this.upperRedBound <<= shift;
        }
        channel = (color & 65280) >> 8;
        shift = 8;
        this.lowerGreenBound = channel - 20;
        if (this.lowerGreenBound < 0) {
            this.greenLowFalloff = channel;
            this.lowerGreenBound = 0;
        } else {
            this.greenLowFalloff = 20;
            this.lowerGreenBound <<= shift;
        }
        this.upperGreenBound = channel + 20;
        if (this.upperGreenBound > 255) {
            this.greenHighFalloff = 275 - this.upperGreenBound;
            this.upperGreenBound = 65280;
        } else {
            this.greenHighFalloff = 20;
            this.upperGreenBound <<= shift;
        }
        channel = color & 255;
        this.lowerBlueBound = channel - 20;
        if (this.lowerBlueBound < 0) {
            this.blueLowFalloff = channel;
            this.lowerBlueBound = 0;
        } else {
            this.blueLowFalloff = 20;
        }
        this.upperBlueBound = channel + 20;
        if (this.upperBlueBound > 255) {
            this.blueHighFalloff = 275 - this.upperBlueBound;
            this.upperBlueBound = 255;
        } else {
            this.blueHighFalloff = 20;
        }
        // Weights come out as 20, 10, 6, 5, 4, 3, 2, 2, 2, 2; the squares use whatever fillRadius
        // holds when this runs.
        for (int step = 1; step <= 10; ++step) {
            this.distanceWeights[step - 1] = (int) ((float) 20 / (float) step);
            channel = (int) ((double) this.fillRadius * 0.1 * (double) step);
            this.radiusSquares[step - 1] = channel * channel;
        }
    }

    // Scanline flood fill: clears every connected pixel whose color lies in the range of the given color.
    public final void floodFill(Bitmap bitmap, Point seed, int color) {
        // Any exception is printed, and the bitmap stays unchanged because its pixels are written
        // back only at the end.
        try {
            this.setColorRange(color);
            // seed is reassigned from the queue below, so the original is copied here for
            // getMatchDistance.
            this.seedPoint = new Point();
            this.seedPoint.x = seed.x;
            this.seedPoint.y = seed.y;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int size = width * height;
            boolean[] visited = new boolean[size];

            for (int index = 0; index < size; ++index) {
                visited[index] = false;
            }

            // The seed is marked so a neighbor scan cannot queue it again.
            visited[seed.y * width + seed.x] = true;
            // Works on one pixel array and writes it back with a single setPixels instead of
            // touching the bitmap per pixel.
            int[] pixels = new int[size];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            LinkedList<Point> queue = new LinkedList<>();

            // Each queued point: walk left to the start of its matching run, clear rightwards, and
            // queue each unvisited matching pixel just above or below the run.
            do {
                int x = seed.x;
                int y = seed.y;

                // x > 0 stops the walk at the row's start, so it never wraps into the previous
                // row's last pixel.
                while (x > 0 && getMatchDistance(pixels[y * width + x - 1], x - 1, y) >= 0) {
                    --x;
                }

                int rowStart = y * width;
                // If the leftmost pixel does not match, as when the seed itself is out of range,
                // the run is empty and nothing is cleared.
                int match = getMatchDistance(pixels[rowStart + x], x, y);

                while (x < width && match >= 0) {
                    // 0 is fully transparent black.
                    pixels[rowStart + x] = 0;
                    int above = (y - 1) * width + x;
                    // y > 0 is tested first, so the negative index from the top row is never read.
                    if (y > 0 && getMatchDistance(pixels[above], x, y - 1) >= 0 && !visited[above]) {
                        visited[above] = true;
                        queue.add(new Point(x, y - 1));
                    }

                    int below = (y + 1) * width + x;
                    // Likewise y < height - 1 keeps the bottom row from reading past the array.
                    if (y < height - 1 && getMatchDistance(pixels[below], x, y + 1) >= 0 && !visited[below]) {
                        visited[below] = true;
                        queue.add(new Point(x, y + 1));
                    }

                    ++x;
                    // Only reads the next pixel while x is inside the row.
                    if (x < width) {
                        match = getMatchDistance(pixels[rowStart + x], x, y);
                    }
                }

                // poll returns null once the queue is empty, which ends the loop.
                seed = queue.poll();
            } while (seed != null);

            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Clears the pixels of the bitmap that match the saved pixels' color around the seed, within the given radius.
    public final void fillRegion(int[] sourcePixels, Bitmap bitmap, Point seed, int radius) {
        // Returns without doing anything while another fill is running.
        if (this.filling) return;

        this.filling = true;

        try {
            // sourcePixels is indexed with viewWidth here and with the bitmap's width below, so
            // both need the same row length.
            this.setColorBounds(sourcePixels[seed.y * this.viewWidth + seed.x]);
            this.fillOrigin = new Point();
            this.fillRadius = radius;

            this.fillOrigin.x = seed.x;
            this.fillOrigin.y = seed.y;

            // Example: radius 100 gives 10000; a pixel at dx 60, dy 80 is exactly on the edge and
            // still checked.
            this.maxDistSq = radius * radius;

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int size = width * height;
            boolean[] visited = new boolean[size];

            for (int index = 0; index < size; ++index) {
                visited[index] = false;
            }

            visited[seed.y * width + seed.x] = true;
            int[] pixels = new int[size];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            LinkedList<Point> queue = new LinkedList<>();

            // Same scanline walk as floodFill, but colors are read from sourcePixels and zeros
            // written to a separate array, so cleared pixels never start matching; visited alone
            // prevents repeats.
            while (true) {
                int x = seed.x;
                int y = seed.y;

                while (x > 0 && this.isInFillRange(sourcePixels[y * width + x - 1], x - 1, y)) {
                    --x;
                }

                while (x < width) {
                    int index = y * width + x;
                    // Stops at the first pixel that fails the color test or lies outside the
                    // radius.
                    if (!this.isInFillRange(sourcePixels[index], x, y)) {
                        break;
                    }

                    pixels[index] = 0;
                    int above = (y - 1) * width + x;
                    if (y > 0 && this.isInFillRange(sourcePixels[above], x, y - 1) && !visited[above]) {
                        visited[above] = true;
                        queue.add(new Point(x, y - 1));
                    }

                    int below = (y + 1) * width + x;
                    if (y < height - 1 && this.isInFillRange(sourcePixels[below], x, y + 1) && !visited[below]) {
                        visited[below] = true;
                        queue.add(new Point(x, y + 1));
                    }

                    ++x;
                }

                seed = queue.poll();
                if (seed == null) {
                    // The bitmap is written only after every queued point is done; an exception
                    // leaves it unchanged and still resets filling.
                    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                    break;
                }
            }
        } finally {
            // A failed fill reaches the caller without leaving filling stuck true.
            this.filling = false;
        }
    }

    /**
     * Euclidean distance between the first two pointers, e.g. (0, 0) and (30, 40) give 50; if
     * reading pointer 1 throws, the last good distance is returned.
     */
    public final float getFingerSpacing(MotionEvent event) {
        try {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            this.lastDistance = (float) Math.sqrt(x * x + y * y);
            return (float) Math.sqrt(x * x + y * y);
        } catch (Exception e) {
            return this.lastDistance;
        }
    }

    // Returns the squared distance to the seed point if the pixel is within the color range, otherwise -1.
    public final int getMatchDistance(int pixel, int x, int y) {
        // The squared distance is returned as the match value, so any match is 0 or more and a
        // miss is -1.
        int dx = x - this.seedPoint.x;
        int dy = y - this.seedPoint.y;
        int distance = dx * dx + dy * dy;
        // Each mask keeps its channel in place to compare against the shifted bounds; alpha is
        // ignored.
        int red = pixel & 16711680;
        int green = pixel & 65280;
        int blue = pixel & 255;
        return red >= this.minRed && red <= this.maxRed && green >= this.minGreen && green <= this.maxGreen && blue >= this.minBlue && blue <= this.maxBlue ? distance : -1;
    }

    // The color window narrows the farther the pixel is from the fill origin.
    public final boolean isInFillRange(int pixel, int x, int y) {
        int dx = x - this.fillOrigin.x;
        int dy = y - this.fillOrigin.y;
        // Pixels outside the circle are rejected before any color test.
        if (dx * dx + dy * dy > this.maxDistSq) {
            return false;
        } else {
            int red = pixel & 16711680;
            int green = pixel & 65280;
            int blue = pixel & 255;
            // Uses the larger of |dx| and |dy|: 0 at the origin, 1 where the circle meets an axis;
            // radius 100 at dx 30, dy 40 gives 0.4, so a falloff of 20 moves each bound in by 8
            // levels.
            float ratio = (float) Math.max(Math.abs(dx), Math.abs(dy)) / (float) this.fillRadius;
            int redLow = (int) ((float) this.redLowFalloff * ratio);
            int greenLow = (int) ((float) this.greenLowFalloff * ratio);
            int blueLow = (int) ((float) this.blueLowFalloff * ratio);
            int redHigh = (int) ((float) this.redHighFalloff * ratio);
            int greenHigh = (int) ((float) this.greenHighFalloff * ratio);
            int blueHigh = (int) (ratio * (float) this.blueHighFalloff);
            // Red and green falloffs are shifted into their byte position, like their bounds.
            return red >= this.lowerRedBound + (redLow << 16) && red <= this.upperRedBound - (redHigh << 16) && green >= this.lowerGreenBound + (greenLow << 8) && green <= this.upperGreenBound - (greenHigh << 8) && blue >= this.lowerBlueBound + blueLow && blue <= this.upperBlueBound - blueHigh;
        }
    }

    /**
     * Restores the image to the state of the newest undo entry: loaded on a new thread when
     * entries exist, otherwise redrawn from baseBitmap.
     */
    public final void reloadFromHistory() {
        Places_EraseImg_Screen screen = this.screen;
        if (screen.undoHistory.size() > 0) {
            ArrayList history = screen.undoHistory;
            String id = ((HistoryEntry) history.get(history.size() - 1)).id;
            // Hands the id of the newest entry to ImageLoadTask with this LoadGen callback, off
            // the UI thread.
            LoadGen callback = new LoadGen(4, this);
            (new Thread(new ImageLoadTask(this, id, callback, 3))).start();
        } else {
            // Identity matrix, so baseBitmap lands at 0, 0 in bitmap space rather than through the
            // inverseMatrix that onDraw sets.
            this.bitmapCanvas.setMatrix(new Matrix());
            // Clears to transparent first, so erased areas of the current bitmap do not survive
            // under the redraw.
            this.bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            this.bitmapCanvas.drawBitmap(this.baseBitmap, 0.0F, 0.0F, null);

            for (HistoryEntry entry : (ArrayList<HistoryEntry>) this.activity.undoHistory) {
                Canvas canvas = this.bitmapCanvas;
                canvas.setMatrix(null);
                this.bitmapCanvas.drawPath(null, null);
            }
        }

    }

    /**
     * Rebuilds the editable bitmap at the image container's size with the given image centered in
     * it, and resets undo and redo.
     */
    public final void setImage(Bitmap bitmap) {
        this.baseBitmap = bitmap;
        Places_EraseImg_Screen screen = this.screen;
        int width = screen.binding.imageContainer.getWidth();
        int height = screen.binding.imageContainer.getHeight();
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        screen.eraseBitmap = Bitmap.createBitmap(width, height, config);
        this.bitmapCanvas = new Canvas(screen.eraseBitmap);
        // Centering offsets; e.g. a 1080 by 1500 container and an 800 by 1000 image give left 140,
        // top 250.
        int left = (this.bitmapCanvas.getWidth() - bitmap.getWidth()) / 2;
        int top = (this.bitmapCanvas.getHeight() - bitmap.getHeight()) / 2;
        this.inverseMatrix = new Matrix();
        // Taken again whenever a tool is picked (Places_EraseImg_Screen.selectTool), so strokes
        // after a zoom or pan use the current one.
        this.imageMatrix.invert(this.inverseMatrix);
        this.bitmapCanvas.drawBitmap(bitmap, left, top, null);
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.shader = bitmapShader;
        this.shader.setLocalMatrix(new Matrix(this.imageMatrix));
        // A new image starts with empty undo and redo lists.
        this.activity.undoHistory.clear();
        this.activity.redoHistory.clear();
        // Replaces the raw argument with an immutable copy of the centered canvas, which
        // reloadFromHistory draws at 0, 0 so it lines up.
        this.baseBitmap = screen.eraseBitmap.copy(config, false);
        this.invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Places_EraseImg_Screen screen = this.screen;
        Bitmap bitmap = screen.eraseBitmap;
        Paint erasePaint = this.erasePaint;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, this.imageMatrix, null);
            this.circleX = this.touchX;
            Paint paint;
            // Erase and brush take the else branch; with neither auto-erase nor fill active
            // either, as in zoom mode, only the image is drawn.
            if (!screen.binding.eraseButton.isActivated() && !this.screen.binding.brushButton.isActivated()) {
                if (this.screen.binding.autoEraseButton.isActivated()) {
                    // Ring of circleRadius plus a 5-pixel dot at the lifted point, and a 25-pixel
                    // dot under the finger.
                    this.circleY = this.touchY - this.autoEraseOffset;
                    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setStrokeWidth(4.0F);
                    paint.setColor(this.screen.getResources().getColor(R.color.erase_marker_color));
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawCircle(this.circleX, this.circleY, this.circleRadius, paint);
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(this.circleX, this.circleY, 5.0F, paint);
                    paint = this.cursorPaint;
                    float cursorX = this.touchX;
                    canvas.drawCircle(cursorX, this.touchY, 25.0F, paint);
                } else if (this.screen.binding.fillButton.isActivated()) {
                    this.circleY = this.touchY - this.fillOffset;
                    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setStrokeWidth(4.0F);
                    paint.setColor(this.screen.getResources().getColor(R.color.erase_marker_color));
                    paint.setStyle(Paint.Style.STROKE);
                    // The fill marker ring has a fixed radius of 80.
                    canvas.drawCircle(this.circleX, this.circleY, 80.0F, paint);
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(this.circleX, this.circleY, 5.0F, paint);
                    paint = this.cursorPaint;
                    float cursorX = this.touchX;
                    canvas.drawCircle(cursorX, this.touchY, 25.0F, paint);
                }
            } else {
                this.circleY = this.touchY - this.fingerOffset;
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(5.0F);
                paint.setColor(this.screen.getResources().getColor(R.color.erase_marker_color));
                canvas.drawCircle(this.circleX, this.circleY, this.brushRadius, paint);
                paint = this.cursorPaint;
                float cursorX = this.touchX;
                // Finger dot scales with the view, e.g. 1080 wide gives 27.
                canvas.drawCircle(cursorX, this.touchY, (float) (this.viewWidth / 40), paint);
                // The path is in view coordinates; inverseMatrix maps it into bitmap space so the
                // cleared area matches the marker, and redrawing the same path each frame clears
                // nothing new.
                this.bitmapCanvas.setMatrix(this.inverseMatrix);
                this.bitmapCanvas.drawPath(this.strokePath, erasePaint);
            }

        } else {
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(50.0F);
            // Shown when setImage has not yet created eraseBitmap.
            canvas.drawText("No image", (float) (this.viewWidth / 4), (float) (this.viewHeight / 2), textPaint);
        }

    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.viewWidth = width;
        this.viewHeight = height;
        this.setImage(this.sourceBitmap);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        this.touchX = event.getX();
        this.touchY = event.getY();
        float x = this.touchX;
        float y = this.touchY - (float) this.fingerOffset;
        if (this.screen.binding.autoEraseButton.isActivated()) {
            y = this.touchY - (float) this.autoEraseOffset;
        } else if (this.screen.binding.fillButton.isActivated()) {
            y = this.touchY - (float) this.fillOffset;
        }

        // Masking out the pointer index lets ACTION_POINTER_DOWN match for any pointer.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (!this.screen.binding.zoomButton.isActivated()) {
                    // A new edit begins, so the redo list is dropped.
                    if (!this.activity.redoHistory.isEmpty()) {
                        this.activity.redoHistory.clear();
                    }

                    if (!this.screen.binding.eraseButton.isActivated() && !this.screen.binding.brushButton.isActivated()) {
                        if (this.screen.binding.autoEraseButton.isActivated()) {
                            // getPixels needs eraseBitmap to be at least viewWidth by viewHeight;
                            // the snapshot is what FloodFillTask later reads.
                            this.savedPixels = new int[this.viewWidth * this.viewHeight];
                            this.screen.eraseBitmap.getPixels(this.savedPixels, 0, this.viewWidth, 0, 0, this.viewWidth, this.viewHeight);
                        }
                    } else {
                        // A fresh path starts at the lifted point for each stroke.
                        this.strokePath.reset();
                        this.strokePath.moveTo(x, y);
                        this.lastX = x;
                        this.lastY = y;
                    }
                    break;
                }

                // In zoom mode the touch starts a drag from the current matrix.
                this.savedMatrix.set(this.imageMatrix);
                this.startPoint.set(event.getX(), event.getY());
                this.touchMode = 1;
                break;
            case MotionEvent.ACTION_UP:
                if (this.screen.binding.eraseButton.isActivated() || this.screen.binding.brushButton.isActivated()) {
                    // Extends the path to its last point so the stroke ends where the finger
                    // stopped.
                    this.strokePath.lineTo(this.lastX, this.lastY);
                    HistoryEntry entry = new HistoryEntry();
                    // The id is the list size before adding, e.g. "3" when three entries exist.
                    entry.id = "" + this.screen.undoHistory.size();
                    ArrayList history = this.screen.undoHistory;
                    history.add(entry);
                    String id = entry.id;
                    (new Thread(new DispatchTask(this, 5, id))).start();
                    this.screen.binding.undoButton.setEnabled(!history.isEmpty());
                    this.screen.binding.redoButton.setEnabled(!this.screen.redoHistory.isEmpty());
                    // Each button is tinted with the theme color when its list has entries and
                    // light gray when it is empty.
                    this.screen.binding.undoButton.setColorFilter(this.getResources().getColor(!history.isEmpty() ? R.color.apptheme_color : R.color.light_gray), PorterDuff.Mode.SRC_IN);
                    this.screen.binding.redoButton.setColorFilter(this.getResources().getColor(!this.screen.redoHistory.isEmpty() ? R.color.apptheme_color : R.color.light_gray), PorterDuff.Mode.SRC_IN);
                    // Emptied after the entry is recorded, so onDraw stops painting this stroke.
                    this.strokePath.reset();
                } else if (this.screen.binding.autoEraseButton.isActivated()) {
                    HistoryEntry entry = new HistoryEntry();
                    StringBuilder builder = new StringBuilder();
                    builder.append("");
                    builder.append(this.screen.undoHistory.size());
                    entry.id = builder.toString();
                    ArrayList history = this.screen.undoHistory;
                    history.add(entry);
                    String id = entry.id;
                    (new Thread(new DispatchTask(this, 5, id))).start();
                    this.screen.binding.undoButton.setEnabled(!history.isEmpty());
                    this.screen.binding.redoButton.setEnabled(!this.screen.redoHistory.isEmpty());
                    this.screen.binding.undoButton.setColorFilter(this.getResources().getColor(!history.isEmpty() ? R.color.apptheme_color : R.color.light_gray), PorterDuff.Mode.SRC_IN);
                    this.screen.binding.redoButton.setColorFilter(this.getResources().getColor(!this.screen.redoHistory.isEmpty() ? R.color.apptheme_color : R.color.light_gray), PorterDuff.Mode.SRC_IN);
                } else if (this.screen.binding.fillButton.isActivated() && !this.dialogFillStarted) {
                    float[] values = new float[9];
                    this.imageMatrix.getValues(values);
                    // Only postScale and postTranslate reach this matrix, so scale entries 0 and 4
                    // and translation entries 2 and 5 describe it fully.
                    float translateX = values[2];
                    float translateY = values[5];
                    float scaleX = values[0];
                    float scaleY = values[4];

                    // Converts the lifted point to bitmap pixels: e.g. x 500, translation 100 and
                    // scale 2 give 400, then 200.
                    int offsetX = (int) Math.min(Math.max((int) (x - translateX), 0), (float) this.viewWidth * scaleX);
                    int offsetY = (int) Math.min(Math.max((int) (y - translateY), 0), (float) this.viewHeight * scaleY);
                    int bitmapX = (int) ((float) offsetX / scaleX);
                    int bitmapY = (int) ((float) offsetY / scaleY);
                    if (!this.dialogFillStarted) {
                        // Set before the task is queued, so a second release cannot queue another
                        // fill.
                        this.dialogFillStarted = true;
                        ProgressDialog dialog = new ProgressDialog(this.screen, R.style.customDialog);
                        // Not cancelable, so no other touch reaches the view while the dialog is
                        // shown.
                        dialog.setCancelable(false);
                        dialog.setMessage("Please wait...");
                        dialog.show();
                        DialogFillTask task = new DialogFillTask(this, bitmapX, bitmapY, dialog, 2);
                        this.executor.submit(task);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.screen.binding.zoomButton.isActivated()) {
                    // When one finger remains after a pinch, dragging restarts from the current
                    // matrix so the image does not jump.
                    if (this.touchMode == 2 && event.getPointerCount() == 1) {
                        this.savedMatrix.set(this.imageMatrix);
                        this.startPoint.set(event.getX(), event.getY());
                        this.touchMode = 1;
                    }

                    if (this.touchMode == 2) {
                        float spacing = this.getFingerSpacing(event);
                        // Spacing under 10 is skipped, as a near-zero distance gives a wild scale;
                        // e.g. start 200 and now 300 give 1.5 about the midpoint.
                        if (spacing > 10.0F) {
                            this.imageMatrix.set(this.savedMatrix);
                            float scale = spacing / this.startSpacing;
                            this.imageMatrix.postScale(scale, scale, this.midPoint.x, this.midPoint.y);
                        }

                        if (this.touchCoords == null) {
                            this.imageMatrix.set(this.savedMatrix);
                            this.imageMatrix.postTranslate(event.getX() - this.startPoint.x, event.getY() - this.startPoint.y);
                        }
                    } else {
                        this.imageMatrix.set(this.savedMatrix);
                        this.imageMatrix.postTranslate(event.getX() - this.startPoint.x, event.getY() - this.startPoint.y);
                    }
                } else if (this.screen.binding.eraseButton.isActivated() || this.screen.binding.brushButton.isActivated()) {
                    float deltaX = Math.abs(x - this.lastX);
                    float deltaY = Math.abs(y - this.lastY);
                    // Moves under 4 pixels on both axes are skipped; quadTo uses the last point as
                    // control and the midpoint as end, which smooths the curve.
                    if (deltaX >= 4.0F || deltaY >= 4.0F) {
                        this.strokePath.quadTo(this.lastX, this.lastY, (x + this.lastX) / 2.0F, (y + this.lastY) / 2.0F);
                        this.lastX = x;
                        this.lastY = y;
                    }
                } else if (this.screen.binding.autoEraseButton.isActivated()) {
                    if (!this.backgroundFillStarted) {
                        float[] values = new float[9];
                        this.imageMatrix.getValues(values);
                        float translateX = values[2];
                        float translateY = values[5];
                        float scaleX = values[0];
                        float scaleY = values[4];

                        // Clamped to the last pixel, not one past it.
                        int offsetX = (int) Math.min(Math.max((int) (x - translateX), 0), (float) (this.viewWidth - 1) * scaleX);
                        int offsetY = (int) Math.min(Math.max((int) (y - translateY), 0), (float) (this.viewHeight - 1) * scaleY);
                        int bitmapX = (int) ((float) offsetX / scaleX);
                        int bitmapY = (int) ((float) offsetY / scaleY);
                        // Only the first qualifying move starts a fill; the flag is not cleared
                        // here.
                        if (!this.backgroundFillStarted) {
                            this.backgroundFillStarted = true;
                            // The fill works on this copy, so eraseBitmap is not changed while it
                            // is being drawn.
                            this.resultBitmap = Bitmap.createBitmap(this.screen.eraseBitmap.getWidth(), this.screen.eraseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                            (new Canvas(this.resultBitmap)).drawBitmap(this.screen.eraseBitmap, 0.0F, 0.0F, null);
                            FloodFillTask task = new FloodFillTask(this, bitmapX, bitmapY);
                            ExecutorService fillExecutor = this.fillExecutor;
                            // Both go to the same single thread, so the DispatchTask holding the
                            // Future runs after the fill has finished.
                            Future future = fillExecutor.submit(task);
                            fillExecutor.submit(new DispatchTask(this, 4, future));
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (this.screen.binding.zoomButton.isActivated()) {
                    // A pinch starts only when the fingers are more than 10 pixels apart.
                    this.startSpacing = this.getFingerSpacing(event);
                    if (this.startSpacing > 10.0F) {
                        this.savedMatrix.set(this.imageMatrix);
                        float firstX = event.getX(0);
                        float secondX = event.getX(1);
                        float firstY = event.getY(0);
                        float secondY = event.getY(1);
                        this.midPoint.set((firstX + secondX) / 2.0F, (firstY + secondY) / 2.0F);
                        this.touchMode = 2;
                    }

                    // Once set, touchCoords keeps later pinch moves from also translating.
                    this.touchCoords = new float[4];
                    float[] coords = this.touchCoords;
                    coords[0] = event.getX(0);
                    coords[1] = event.getX(1);
                    coords[2] = event.getY(0);
                    coords[3] = event.getY(1);

                    try {
                        Math.toDegrees(Math.atan2((double) (event.getY(0) - event.getY(1)), (double) (event.getX(0) - event.getX(1))));
                        Math.toDegrees(Math.atan2((double) (event.getY(0) - event.getY(1)), (double) (event.getX(0) - event.getX(1))));
                    } catch (Exception e) {
                    }
                }
        }

        // Every event redraws, and returning true keeps the following MOVE and UP events coming to
        // this view.
        this.invalidate();
        return true;
    }
}
