// Stand-in for AdMob's AdRequest (also minified as F1.f_2, ads.AdRequestData, adloader.LoadRequest).
package ads;

import adrequest.AdRequestBuilder;

public class AdRequest {
    public final AdRequestBuilder builder;

    public AdRequest(AdRequestBuilder builder) {
        this.builder = builder;
    }
}
