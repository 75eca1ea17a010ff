/*
 * Each launcher has one pending callback: launch stores it and starts the intent, and
 * onActivityResult takes it, clears it and calls it, so each callback runs at most once.
 */
package launch;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import ui.freehand.ResultCallback;

/**
 * The app's activity-result launcher helper: one StartActivityForResult launcher registered per
 * screen (from onCreate), and launch(intent, callback) hands the result of that launch to callback.
 */
public final class ActivityLauncher implements ActivityResultCallback<ActivityResult> {
    public final ActivityResultLauncher<Intent> launcher;
    public ResultCallback callback;

    public ActivityLauncher(ActivityResultCaller caller) {
        // registerForActivityResult must run before the caller reaches the STARTED state, which is
        // why construction belongs in onCreate.
        this.launcher = caller.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this);
    }

    public static ActivityLauncher getInstance(ActivityResultCaller caller) {
        return new ActivityLauncher(caller);
    }

    public final void launch(Intent intent, ResultCallback callback) {
        // A second launch before the first result arrives replaces this, so the first result goes
        // to the second callback.
        this.callback = callback;
        this.launcher.launch(intent);
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        ResultCallback callback = this.callback;
        // Cleared before the call, so a callback that launches again keeps the new callback it
        // sets.
        this.callback = null;
        if (callback != null) {
            callback.onActivityResult(result);
        }
    }
}
