// Compile-only stand-in for appcompat's MenuBuilder as the folded library code names it.
package k;

public class l_2 {
}
