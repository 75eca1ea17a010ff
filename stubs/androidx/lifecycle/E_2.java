// Compile-only stand-in for androidx.lifecycle's ProcessLifecycleOwner (minified fields) as the folded
// ActionRunner case 9 names it.
package androidx.lifecycle;

public class E_2 {
    public int a;
    public int b;
    public boolean c;
    public boolean d;
    public LifecycleRegistry f;
}
