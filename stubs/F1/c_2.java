// Stand-in for AdMob's AdListener (com.google.android.gms.ads.AdListener); c = onAdFailedToLoad.
package F1;

public abstract class c_2 {
    public void c(k_2 error) {
    }
}
