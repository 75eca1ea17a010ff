// Compile-only stand-in for an unidentified library state value as the folded library code names it.
package s2;

public class t_2 {
}
