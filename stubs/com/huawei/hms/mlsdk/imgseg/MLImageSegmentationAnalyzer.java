// Stand-in for Huawei ML Kit's image segmentation analyzer (the Auto cut). The model is not served
// here, so the foreground is computed from the frame's own pixels: the background is the region
// joined to the image's border whose colour stays close to the border's colour; every other
// pixel is foreground and keeps its colour, the background becomes transparent.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

public class MLImageSegmentationAnalyzer {
    /** Colour distance (RGB, Euclidean) up to which a pixel still counts as border colour. */
    private static final int MIN_THRESHOLD = 48;
    private static final int MAX_THRESHOLD = 110;

    public final MLImageSegmentationSetting setting;

    public MLImageSegmentationAnalyzer(MLImageSegmentationSetting setting) {
        this.setting = setting;
    }

    public Task<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        Bitmap source = frame.bitmap;
        // The whole analysis runs here, on the calling thread, and never reads setting; the real
        // analyzer works in the background and follows its setting.
        return new Task<>(source == null ? null : new MLImageSegmentation(foreground(source)));
    }

    static Bitmap foreground(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);

        // Mean and spread of the border colour.
        long sr = 0, sg = 0, sb = 0;
        int n = 0;
        for (int x = 0; x < w; x++) {
            for (int y : new int[] {0, h - 1}) {
                int c = pixels[y * w + x];
                sr += Color.red(c); sg += Color.green(c); sb += Color.blue(c); n++;
            }
        }
        for (int y = 1; y < h - 1; y++) {
            for (int x : new int[] {0, w - 1}) {
                int c = pixels[y * w + x];
                sr += Color.red(c); sg += Color.green(c); sb += Color.blue(c); n++;
            }
        }
        int mr = (int) (sr / n), mg = (int) (sg / n), mb = (int) (sb / n);
        double spread = 0;
        for (int i = 0; i < pixels.length; i++) {
            int x = i % w, y = i / w;
            if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                spread += distance(pixels[i], mr, mg, mb);
            }
        }
        spread /= n;
        double threshold = Math.min(MAX_THRESHOLD, Math.max(MIN_THRESHOLD, 2.5 * spread));

        // Flood fill the background from the border.
        boolean[] background = new boolean[w * h];
        int[] queue = new int[w * h];
        int head = 0, tail = 0;
        for (int i = 0; i < pixels.length; i++) {
            int x = i % w, y = i / w;
            if ((x == 0 || y == 0 || x == w - 1 || y == h - 1)
                    && distance(pixels[i], mr, mg, mb) <= threshold) {
                background[i] = true;
                queue[tail++] = i;
            }
        }
        while (head < tail) {
            int i = queue[head++];
            int x = i % w, y = i / w;
            if (x > 0) tail = visit(i - 1, pixels, background, queue, tail, mr, mg, mb, threshold);
            if (x < w - 1) tail = visit(i + 1, pixels, background, queue, tail, mr, mg, mb, threshold);
            if (y > 0) tail = visit(i - w, pixels, background, queue, tail, mr, mg, mb, threshold);
            if (y < h - 1) tail = visit(i + w, pixels, background, queue, tail, mr, mg, mb, threshold);
        }

        for (int i = 0; i < pixels.length; i++) {
            if (background[i]) {
                pixels[i] = Color.TRANSPARENT;
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static int visit(int i, int[] pixels, boolean[] background, int[] queue, int tail,
            int mr, int mg, int mb, double threshold) {
        if (!background[i] && distance(pixels[i], mr, mg, mb) <= threshold) {
            background[i] = true;
            queue[tail++] = i;
        }
        return tail;
    }

    private static double distance(int c, int r, int g, int b) {
        int dr = Color.red(c) - r, dg = Color.green(c) - g, db = Color.blue(c) - b;
        return Math.sqrt(dr * dr + dg * dg + db * db);
    }
}
