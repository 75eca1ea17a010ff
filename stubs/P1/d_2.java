// Compile-only stand-in for an AdMob task interface returning a status as the folded library code names it.
package P1;

public interface d_2 {
    l_2 e(String value);
}
