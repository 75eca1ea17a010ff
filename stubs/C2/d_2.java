// Compile-only stand-in for Material's BottomSheetBehavior insets-listener owner (minified) as the folded library code names it.
package C2;

public class d_2 {
    public boolean a;
    public Object b;
}
