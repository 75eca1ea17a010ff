// Stand-in for AdMob's AdLoadCallback (base of the interstitial and app-open load callbacks):
// b = onAdFailedToLoad, d = onAdLoaded.
package H1;

import F1.k_2;

public abstract class a_2 {
    public void b(k_2 error) {
    }

    public void d(Object ad) {
    }
}
