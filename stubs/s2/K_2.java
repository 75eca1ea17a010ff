// Compile-only stand-in for an unidentified library state wrapper as the folded library code names it.
package s2;

public class K_2 {
    public K_2(t_2 state) {
    }
}
