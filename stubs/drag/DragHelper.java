// Compile-only stand-in for androidx.customview's ViewDragHelper as SwipeDismissBehavior holds it as the folded library code names it.
package drag;

public class DragHelper {
    public boolean continueSettling() {
        return false;
    }
}
