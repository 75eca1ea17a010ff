// Compile-only stand-in for WorkManager's ConstraintController as the folded library code names it.
package constraints;

public class ConstraintController {
    public Object callback;
    public Object currentValue;

    public void updateCallback(Object callback, Object currentValue) {
    }
}
