// Stand-in for AdMob's request parcel factory (AdRequest -> parcel sent to the ad service).
package adclient;

import android.content.Context;

public class RequestParcels {
    public final RequestData request;

    public RequestParcels(RequestData request) {
        this.request = request;
    }

    public static RequestParcels from(Context context, RequestData request) {
        return new RequestParcels(request);
    }
}
