// Compile-only stand-in for Glide's DataCacheKey (minified) as the folded library code names it.
package Y0;

public class d_2 {
}
