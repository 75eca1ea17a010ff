// Compile-only stand-in for one of Gson's UnsafeAllocator variants (minified) as the folded library code names it.
package b3;

public class o_2 extends d_2 {
    public o_2(Object unsafe, java.lang.reflect.Method allocateInstance) {
    }
}
