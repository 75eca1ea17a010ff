// Compile-only stand-in for an unidentified library deferred action as the folded library code names it.
package app.component;

public class DeferredAction {
    public static void execute(DeferredAction action) {
    }
}
