// Compile-only stand-in for Glide's LruCache (minified) as the folded library code names it.
package O1;

public class z_2 {
    public z_2(int initialCapacity, long maxSize) {
    }

    public Object b(Object key) {
        return null;
    }

    public void f(Object key, Object value) {
    }
}
