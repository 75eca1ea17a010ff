// Compile-only stand-in for androidx.fragment's FragmentManager (back handling) as the folded library code names it.
package session;

import app.backpress.OnBackPressedDispatcher;

public class EditSession {
    public BackCallback backCallback;
    public OnBackPressedDispatcher backDispatcher;

    public boolean executePendingActions(boolean allowStateLoss) {
        return false;
    }

    public boolean popBackStackImmediate() {
        return false;
    }

    public static class BackCallback {
        public boolean enabled;
    }
}
