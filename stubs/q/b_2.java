// Compile-only stand-in for androidx.cardview's RoundRectDrawableWithShadow padding helpers as the folded library code names it.
package q;

public class b_2 {
    public static float a(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        return 0;
    }

    public static float b(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        return 0;
    }
}
