// Compile-only stand-in for Material's ClearTextEndIconDelegate as the folded library code names it.
package app.endicon;

public class ClearTextEndIcon {
    public void animateIcon(boolean show) {
    }
}
