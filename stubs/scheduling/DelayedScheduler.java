// Compile-only stand-in for WorkManager's DelayedWorkTracker as the folded library code names it.
package scheduling;

import workmodel.WorkItem;

public class DelayedScheduler {
    public static String tag;
    public Scheduler scheduler;

    public static class Scheduler {
        public void schedule(WorkItem[] workSpecs) {
        }
    }
}
