// Compile-only stand-in for kotlinx.coroutines' CoroutineDispatcher as the folded library code names it.
package dispatch;

public class TaskDispatcher {
    public void dispatch(Object context, Runnable block) {
    }
}
