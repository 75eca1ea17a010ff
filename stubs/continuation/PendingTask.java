// Compile-only stand-in for a kotlin Continuation as the folded library code names it.
package continuation;

public class PendingTask {
}
