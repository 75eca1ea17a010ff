// Compile-only stand-in for androidx.activity's OnBackPressedDispatcher.Api33Impl as the folded library code names it.
package app.backpress;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public class Api33BackHelper {
    public static final Api33BackHelper INSTANCE = new Api33BackHelper();

    /**
     * Gives null here; androidx builds a callback that runs onBackInvoked.
     */
    public OnBackInvokedCallback createOnBackInvokedCallback(BackInvokedLambdaTwo onBackInvoked) {
        return null;
    }

    public void registerCallback(OnBackInvokedDispatcher dispatcher, int priority, OnBackInvokedCallback callback) {
    }

    public void unregisterCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
    }
}
