// Compile-only stand-in for androidx.core's CallbackWithHandler success runnable (minified) as the folded library code names it.
package A2;

import androidx.core.provider.FontsContractCompat;

public class b_2 implements Runnable {
    public b_2(FontsContractCompat.FontRequestCallback callback, int kind, Object typeface) {
    }

    @Override
    public void run() {
    }
}
