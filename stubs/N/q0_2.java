// Compile-only stand-in for androidx.core's WindowInsetsCompat (minified) as the folded library code names it.
package N;

public class q0_2 {
    public o0_2 a;

    public int a() {
        return 0;
    }
}
