// Compile-only stand-in for Material's SideSheetBehavior.StateSettlingTracker as the folded library code names it.
package app.sheet;

public class SettleTracker {
    public boolean scheduled;
    public Object behavior;
    public int targetState;

    public void settle(int state) {
    }
}
