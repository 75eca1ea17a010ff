// Compile-only stand-in for the Kotlin function reference to updateEnabledCallbacks in androidx.activity as the folded library code names it.
package app.backpress;

public class UpdateEnabledCallbacksReference {
    public UpdateEnabledCallbacksReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
    }
}
