// Compile-only stand-in for WorkManager's ConstraintTracker as the folded library code names it.
package trackers;

public class ConstraintTracker {
    public Object currentState;
}
