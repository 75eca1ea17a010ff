// Compile-only stand-in for an AdMob task status enum (minified) as the folded library code names it.
package P1;

public enum l_2 {
    SUCCESS
}
