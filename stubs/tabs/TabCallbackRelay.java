// Compile-only stand-in for androidx.browser's custom-tabs callback relay as the folded library code names it.
package tabs;

import android.os.Bundle;

public class TabCallbackRelay {
    public Callback callback;

    public static class Callback {
        public void onExtras(Bundle extras) {
        }
    }
}
