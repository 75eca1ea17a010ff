// Stand-in for AdMob's AdLoader.Builder as Places_Preview_Screen calls it inlined (client =
// the builder's service: addNativeAdListener, setNativeAdOptions).
package adloader;

import android.content.Context;
import android.os.RemoteException;

import F1.c_2;
import com.google.android.gms.internal.ads.C9;
import com.google.android.gms.internal.ads.T8;

public class NativeAdLoaderBuilder {
    public static class Client {
        public C9 nativeAdListener;
        public T8 nativeAdOptions;

        public void addNativeAdListener(C9 listener) throws RemoteException {
            this.nativeAdListener = listener;
        }

        public void setNativeAdOptions(T8 options) throws RemoteException {
            this.nativeAdOptions = options;
        }
    }

    public final Context context;
    public final String adUnitId;
    public final Client client = new Client();
    public c_2 adListener;

    public NativeAdLoaderBuilder(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public NativeAdLoaderBuilder withAdListener(c_2 listener) {
        this.adListener = listener;
        return this;
    }

    /**
     * build ignores adUnitId and the client's listener and options; the real AdLoader.Builder
     * hands them to its ad service.
     */
    public NativeAdLoader build() {
        return new NativeAdLoader(context, adListener);
    }
}
