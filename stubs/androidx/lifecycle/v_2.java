// Compile-only stand-in for androidx.lifecycle's LifecycleRegistry (minified) as the folded library code names it.
package androidx.lifecycle;

public class v_2 {
    public void d(n_2 event) {
    }
}
