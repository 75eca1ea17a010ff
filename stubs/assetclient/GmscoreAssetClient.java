// Compile-only stand-in for AdMob's GmsCore asset client as the folded library code names it.
package assetclient;

import android.content.Context;

import com.google.android.gms.internal.ads.U3_2;
import com.google.android.gms.internal.ads.X3_2;

public class GmscoreAssetClient {
    public GmscoreAssetClient(Context context) {
    }

    public U3_2 fetch(X3_2 request) {
        return null;
    }
}
