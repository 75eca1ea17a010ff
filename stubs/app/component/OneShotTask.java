// Compile-only stand-in for androidx.activity's ReportFullyDrawnExecutor as the folded library code names it.
package app.component;

public class OneShotTask {
    public Runnable pending;
}
