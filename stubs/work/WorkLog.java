// Compile-only stand-in for WorkManager's Logger as the folded library code names it.
package work;

public class WorkLog {
    /**
     * Gives null here; WorkManager's Logger.get returns the logger instance.
     */
    public static WorkLog get() {
        return null;
    }

    public void debug(String tag, String message) {
    }
}
