// Compile-only stand-in for UMP's FormError as the folded library code names it.
package L1;

public class C0_2 {
    public String a;
}
