// Compile-only stand-in for AdMob's debug-gesture state (ads.internal.util.zzat) as the folded library code names it.
package app.debug;

import android.content.Context;

import com.google.android.gms.internal.ads.Ul;

public class AdDebugState {
    public Context context;
    public String debugInfo;
    public Ul debugController;

    public void onDialogDone() {
    }
}
