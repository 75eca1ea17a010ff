// Compile-only stand-in for Gson's UnsafeAllocator (minified) as the folded library code names it.
package b3;

public abstract class d_2 {
    public Object i(Class type) throws Exception {
        return null;
    }
}
