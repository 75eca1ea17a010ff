// Compile-only stand-in for androidx.core's FontRequestWorker.TypefaceResult (minified) as the folded library code names it.
package K;

public class f_2 {
    public Object a;
    public int b;
}
