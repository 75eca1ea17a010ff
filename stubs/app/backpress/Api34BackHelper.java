// Compile-only stand-in for androidx.activity's OnBackPressedDispatcher.Api34Impl as the folded library code names it.
package app.backpress;

import android.window.OnBackInvokedCallback;

public class Api34BackHelper {
    public static final Api34BackHelper INSTANCE = new Api34BackHelper();

    /**
     * Gives null, unlike androidx.
     */
    public OnBackInvokedCallback createOnBackAnimationCallback(BackInvokedLambda onBackStarted, BackInvokedLambda onBackProgressed, BackInvokedLambdaTwo onBackInvoked, BackInvokedLambdaTwo onBackCancelled) {
        return null;
    }
}
