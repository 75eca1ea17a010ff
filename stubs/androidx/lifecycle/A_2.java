// Compile-only stand-in for androidx.lifecycle's MutableLiveData (minified) as the folded library code names it.
package androidx.lifecycle;

public class A_2 {
    public static Object k;
    public Object a;
    public Object f;
    public Runnable j;
}
