// Compile-only stand-in for an unidentified library cancel relay as the folded library code names it.
package callbacks;

public class CancelRelay {
    public CancelRelay target;

    public void onCanceled() {
    }
}
