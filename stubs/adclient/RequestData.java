// Stand-in for AdMob's AdRequest data as the native ad code builds it.
package adclient;

public class RequestData {
    public final RequestBuilderData builderData;

    public RequestData(RequestBuilderData builderData) {
        this.builderData = builderData;
    }
}
