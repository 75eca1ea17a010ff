// Compile-only stand-in for WorkManager's SerialExecutor as the folded library code names it.
package serial;

public class SerialTask {
    public void scheduleNext() {
    }
}
