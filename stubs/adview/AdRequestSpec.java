// Compile-only stand-in for AdMob's AdRequest (its request data) as the folded library code names it.
package adview;

import adclient.AdRequestData;

public class AdRequestSpec {
    public AdRequestData requestData;
}
