// Compile-only stand-in for AdMob's zzp (AdRequestParcel factory) as the folded library code names it.
package adclient;

import android.content.Context;

public class AdRequestParcels {
    public static Object create(Context context, AdRequestData requestData) {
        return null;
    }
}
