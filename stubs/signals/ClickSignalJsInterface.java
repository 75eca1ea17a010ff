// Compile-only stand-in for AdMob's TaggingLibraryJsInterface as the folded library code names it.
package signals;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.Oq;

public class ClickSignalJsInterface {
    public Context context;
    public View webView;
    public Oq signalOverride;
    public Oq clickSignals;
    public ClickHandler clickHandler;

    public static class ClickHandler {
        public void a(String url, Object first, Object second, Object third) {
        }
    }
}
