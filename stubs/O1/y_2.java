// Compile-only stand-in for AdMob's URL-ping task (minified) as the folded library code names it.
package O1;

import android.content.Context;

public class y_2 {
    public y_2(Context context, String userAgent, String url, Object extra) {
    }

    public void e() {
    }
}
