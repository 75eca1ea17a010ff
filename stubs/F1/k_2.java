// Stand-in for AdMob's LoadAdError (com.google.android.gms.ads.LoadAdError). Every load here ends
// with noFill(): the ad service is not available, so no ad is ever served.
package F1;

public class k_2 extends a_2 {
    public k_2(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** AdRequest.ERROR_CODE_NO_FILL. */
    public static k_2 noFill() {
        return new k_2(3, "No fill.", "com.google.android.gms.ads");
    }
}
