package result;

import androidx.activity.result.ActivityResultCallback;

/**
 * Result callback of Places_Background_Screen's settings launcher (kind 9): coming back from the
 * app's settings page needs no action, the permission is asked again on the next tap.
 */
public final class ResultCallback implements ActivityResultCallback {

    /**
     * kind is not stored.
     */
    public ResultCallback(int kind) {
    }

    @Override
    public final void onActivityResult(Object result) {
    }
}
