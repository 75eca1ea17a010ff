// Compile-only stand-in for androidx.lifecycle's Lifecycle.Event (minified) as the folded library code names it.
package androidx.lifecycle;

public enum n_2 {
    ON_PAUSE,
    ON_STOP
}
