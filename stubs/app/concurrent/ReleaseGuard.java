// Compile-only stand-in for the executor permit that the folded DispatchTask kind 1 releases (unidentified library).
package app.concurrent;

public class ReleaseGuard {
    public void release() {
    }
}
