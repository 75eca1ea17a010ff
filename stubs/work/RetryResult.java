// Compile-only stand-in for WorkManager's ListenableWorker.Result.Retry as the folded library code names it.
package work;

public class RetryResult {
}
