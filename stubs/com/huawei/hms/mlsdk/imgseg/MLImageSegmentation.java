// Stand-in for Huawei ML Kit's MLImageSegmentation (the result of a segmentation).
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

public class MLImageSegmentation {
    private final Bitmap foreground;

    public MLImageSegmentation(Bitmap foreground) {
        this.foreground = foreground;
    }

    /** The frame's foreground on a transparent background. */
    public Bitmap getForeground() {
        return foreground;
    }
}
