// Compile-only stand-in for a minified merged class of Google's UMP consent SDK as the folded
// library code in TaskRunnable names it (ConsentManager(13, ref) = a form-load callback). The
// app's consent manager is app.consent.ConsentManager.
package consent;

public class ConsentManager {
    public final int kind;
    public final Object target;

    public ConsentManager(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
