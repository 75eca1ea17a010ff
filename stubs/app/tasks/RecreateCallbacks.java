// Compile-only stand-in for androidx.core's ActivityRecreator.LifecycleCheckCallbacks as the folded library code
// names it where it constructs one (RecreationCallbacks is the same class under the name the rest of that code uses).
package app.tasks;

import android.app.Activity;

public class RecreateCallbacks extends RecreationCallbacks {
    public RecreateCallbacks(Activity activity) {
    }
}
