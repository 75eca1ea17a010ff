// Stand-in for AdMob's AdRequest.Builder (also minified as F0.m_2(6), config.RequestConfig(6),
// requests.LoadRequestBuilder(6)). The int is the selector of the minified merged class.
package adrequest;

public class AdRequestBuilder {
    public final int kind;

    public AdRequestBuilder(int kind) {
        this.kind = kind;
    }
}
