// Compile-only stand-in for androidx.core's CallbackWithHandler failure runnable (minified) as the folded library code names it.
package K;

import F0.m_2;

public class a_2 implements Runnable {
    public a_2(m_2 callback, int reason, int unused) {
    }

    @Override
    public void run() {
    }
}
