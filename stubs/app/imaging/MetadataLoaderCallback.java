// Compile-only stand-in for emoji2's MetadataRepoLoaderCallback as the folded library code names it.
package app.imaging;

import com.google.android.gms.internal.ads.MetadataRepo;

public class MetadataLoaderCallback {
    public void onLoaded(MetadataRepo metadata) {
    }

    public void onFailed(Throwable throwable) {
    }
}
