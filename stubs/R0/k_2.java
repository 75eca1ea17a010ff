// Compile-only stand-in for WorkManager's SettableFuture (minified) as the folded library code names it.
package R0;

public class k_2 {
    public void j(Object value) {
    }

    public void k(Throwable throwable) {
    }
}
