// Stand-in for AdMob's AdSize; forWidth stands for
// getCurrentOrientationAnchoredAdaptiveBannerAdSize.
package ads;

import android.content.Context;

public class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored adaptive banner: the given width in dp, about a tenth of it high (50..90 dp). */
    public static AdSize forWidth(Context context, int width) {
        return new AdSize(width, Math.max(50, Math.min(90, width / 10)));
    }
}
