// Compile-only stand-in for androidx.lifecycle's LiveData post runnable (minified) as the folded library code names it.
package androidx.lifecycle;

public class y_2 implements Runnable {
    @Override
    public void run() {
    }
}
