// Stand-in for AdMob's AdLoader (native ads) as Places_Preview_Screen calls it inlined. No ad is
// ever served: service.loadAd ends in the ad listener's failure method (no fill).
package adloader;

import android.content.Context;
import android.os.RemoteException;

import F1.c_2;
import F1.k_2;
import adclient.RequestParcels;

public class NativeAdLoader {
    public static class Service {
        public final c_2 adListener;

        public Service(c_2 adListener) {
            this.adListener = adListener;
        }

        /**
         * Fails synchronously here; AdMob delivers load results asynchronously.
         */
        public void loadAd(RequestParcels request) throws RemoteException {
            if (adListener != null) {
                adListener.c(k_2.noFill());
            }
        }
    }

    public final Context context;
    public final Service service;

    public NativeAdLoader(Context context, c_2 adListener) {
        this.context = context;
        this.service = new Service(adListener);
    }
}
