// Compile-only stand-in for androidx.activity's OnBackPressedDispatcher.OnBackPressedCancellable as the folded library code names it.
package app.backpress;

public class CancellableBackCallback {
    public CancellableBackCallback(OnBackPressedDispatcher dispatcher, Object callback) {
    }
}
