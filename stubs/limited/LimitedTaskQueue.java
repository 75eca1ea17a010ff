// Compile-only stand-in for kotlinx.coroutines' LimitedDispatcher as the folded library code names it.
package limited;

import dispatch.TaskDispatcher;

public class LimitedTaskQueue {
    public TaskDispatcher dispatcher;

    public Runnable nextTask() {
        return null;
    }
}
