// Compile-only stand-in for emoji2's MetadataRepoLoaderCallback as the folded library code names it.
package app.imaging;

import com.google.android.gms.internal.ads.td;

public class ImageUtils {
    public void onLoaded(td metadata) {
    }

    public void onFailed(Throwable throwable) {
    }
}
