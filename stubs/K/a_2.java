// Compile-only stand-in for androidx.core's CallbackWithHandler failure runnable (minified) as the folded library code names it.
package K;

import androidx.core.provider.FontsContractCompat;

public class a_2 implements Runnable {
    public a_2(FontsContractCompat.FontRequestCallback callback, int reason, int unused) {
    }

    @Override
    public void run() {
    }
}
