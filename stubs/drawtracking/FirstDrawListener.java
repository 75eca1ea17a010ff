// Compile-only stand-in for a first-draw listener as the folded library code names it.
package drawtracking;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.List;

public class FirstDrawListener implements ViewTreeObserver.OnDrawListener {
    public State state;
    public View view;

    @Override
    public void onDraw() {
    }

    public static class State {
        public boolean drawn;
        public List pendingCallbacks;
    }
}
