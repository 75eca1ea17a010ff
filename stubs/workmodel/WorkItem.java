// Compile-only stand-in for WorkManager's WorkSpec as the folded library code names it.
package workmodel;

public class WorkItem {
    public String id;
}
