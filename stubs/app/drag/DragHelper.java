// Compile-only stand-in for androidx.customview's ViewDragHelper as Material's SideSheetBehavior holds it as the folded library code names it.
package app.drag;

public class DragHelper {
    public boolean continueSettling() {
        return false;
    }
}
