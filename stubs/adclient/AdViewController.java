// Compile-only stand-in for AdMob's zzea (ad view controller) as the folded library code names it.
package adclient;

public class AdViewController {
    public Object adView;

    public void loadAd(AdRequestData requestData) {
    }
}
