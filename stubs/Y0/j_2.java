// Compile-only stand-in for Glide's DiskCacheStrategy (minified) as the folded library code names it.
package Y0;

public class j_2 {
    public boolean a(Object dataSource) {
        return false;
    }
}
