// Compile-only stand-in for a ListenableFuture as the folded library code names it.
package futures;

public class PendingFuture {
}
