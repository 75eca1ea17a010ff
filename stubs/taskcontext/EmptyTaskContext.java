// Compile-only stand-in for kotlin's EmptyCoroutineContext as the folded library code names it.
package taskcontext;

public class EmptyTaskContext {
    public static EmptyTaskContext instance;
}
