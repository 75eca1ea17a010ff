// Compile-only stand-in for AdMob's AdLoader (service and context) as the folded library code names it.
package adview;

import android.content.Context;
import android.os.RemoteException;

public class AdLoaderHandle {
    public Context context;
    public Service service;

    public static class Service {
        public void loadAd(Object requestParcel) throws RemoteException {
        }
    }
}
