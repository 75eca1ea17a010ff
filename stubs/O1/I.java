// Compile-only stand-in for an AdMob shared value type (minified) as the folded library code names it.
package O1;

public class I {
}
