// Compile-only stand-in for androidx.core's CancellationSignal.OnCancelListener (minified) as the folded library code names it.
package J;

public interface d_2 {
    void i();
}
