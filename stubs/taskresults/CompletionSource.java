// Compile-only stand-in for GMS TaskCompletionSource as the folded library code names it.
package taskresults;

public class CompletionSource {
    public void setException(Exception exception) {
    }

    /**
     * Does nothing here; GMS TaskCompletionSource completes its task.
     */
    public void setResult(Object result) {
    }
}
