/*
 * Single-method callback that takes one untyped result value.
 */
package ui.freehand;

public interface ResultCallback {
    void onActivityResult(Object value);
}
