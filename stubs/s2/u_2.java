// Compile-only stand-in for an unidentified library state holder as the folded library code names it.
package s2;

public class u_2 {
    public static t_2 b;
}
