package callbacks;

import androidx.activity.OnBackPressedCallback;

import app.backpress.OnBackPressedDispatcher;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's one back callback, registered on each screen's androidx OnBackPressedDispatcher.
 * screenType picks the screen's case in app.backpress.OnBackPressedDispatcher.onBackPressed(),
 * which holds every screen's back logic; owner is the screen (or the session) the case acts on.
 */
public final class ActivityHolder extends OnBackPressedCallback {
    public final Object owner;
    public final int screenType;
    // Read and written by the dispatcher code in app.backpress.
    public boolean enabled = true;
    public final CopyOnWriteArrayList cancellables = new CopyOnWriteArrayList();
    public Object enabledChangedCallback;
    public OnBackPressedDispatcher cases;

    public ActivityHolder(Object owner, int screenType) {
        super(true);
        this.owner = owner;
        this.screenType = screenType;
    }

    @Override
    public void handleOnBackPressed() {
        // The screen's case runs as the only callback of the app dispatcher.
        if (cases == null) {
            cases = new OnBackPressedDispatcher(null);
            cases.addCallback(this);
        }
        cases.onBackPressed();
    }
}
