package nativead;

import com.garromex.famouseplacesbackgroundedit.Places_Preview_Screen;
import com.google.android.gms.internal.ads.Tb;

/**
 * Receives the preview screen's native ad (mode 6) and keeps it in mNativeAd, so onDestroy can
 * destroy it. An ad that arrives after the screen is gone is destroyed at once.
 */
public final class LoadedAdHandler {
    public final Object target;

    /**
     * mode is not stored.
     */
    public LoadedAdHandler(int mode, Object target) {
        this.target = target;
    }

    public final void onNativeAdLoaded(Tb nativeAd) {
        Places_Preview_Screen screen = (Places_Preview_Screen) target;
        // A screen that is closing keeps no ad, since its onDestroy may already have run.
        if (screen.isDestroyed() || screen.isFinishing()) {
            nativeAd.e();
            return;
        }
        // Any earlier ad goes through e() before it is replaced, so the screen holds one ad at a
        // time.
        Tb old = screen.mNativeAd;
        if (old != null) {
            old.e();
        }
        screen.mNativeAd = nativeAd;
    }
}
