// Compile-only stand-in for an unidentified library state check as the folded library code names it.
package s2;

public class v_2 {
    public static void c(t_2 state) {
    }
}
