package ui;

import android.view.View;

import gesture.MultiTouchDetector;

/**
 * Base of the two-finger gesture listeners that MultiTouchDetector reports to (onBegin when a
 * gesture starts, onTransform on each move), and of the editor's touch observer (onTouched).
 */
public abstract class TouchObserver {
    /**
     * Empty defaults, so each subclass overrides only the calls it needs.
     */
    public void onBegin(MultiTouchDetector detector) {
    }

    public void onTransform(View view, MultiTouchDetector detector) {
    }

    public void onTouched() {
    }
}
