// Compile-only stand-in for a GMS task-result holder as the folded library code names it.
package taskresults;

public class ResultHolder {
    public CompletionSource completion;
}
