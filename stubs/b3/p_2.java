// Compile-only stand-in for one of Gson's UnsafeAllocator variants (minified) as the folded library code names it.
package b3;

public class p_2 extends d_2 {
    public p_2(int constructorId, java.lang.reflect.Method newInstance) {
    }
}
