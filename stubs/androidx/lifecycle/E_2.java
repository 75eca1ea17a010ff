// Compile-only stand-in for androidx.lifecycle's ProcessLifecycleOwner (minified fields) as the folded
// ActionRunner case 9 names it; app code no longer uses androidx.lifecycle.E_2.
package androidx.lifecycle;

public class E_2 {
    public int a;
    public int b;
    public boolean c;
    public boolean d;
    public v_2 f;
}
