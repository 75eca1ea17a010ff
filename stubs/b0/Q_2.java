// Compile-only stand-in for androidx.fragment's SpecialEffectsController.Operation (minified) as the folded library code names it.
package b0;

public class Q_2 {
}
