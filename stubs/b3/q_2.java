// Compile-only stand-in for one of Gson's UnsafeAllocator variants (minified) as the folded library code names it.
package b3;

public class q_2 extends d_2 {
    public q_2(java.lang.reflect.Method newInstance) {
    }
}
