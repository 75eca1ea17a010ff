// Stand-in for AdMob's AdRequest.Builder. The int is the selector of the minified merged class.
package adrequest;

public class AdRequestBuilder {
    public final int kind;

    public AdRequestBuilder(int kind) {
        this.kind = kind;
    }
}
