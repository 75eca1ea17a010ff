// Compile-only stand-in for UMP's consent WebView as the folded library code names it.
package consentweb;

import android.content.Context;
import android.webkit.WebView;

public class ConsentWebView extends WebView {
    public ConsentWebView(Context context) {
        super(context);
    }
}
