// Compile-only stand-in for AdMob's client flag config (zzba) as the folded library code names it.
package adclient;

import com.google.android.gms.internal.ads.V7;

public class AdClientConfig {
    public static AdClientConfig instance;
    public Flags flags;

    public static class Flags {
        public boolean overrideEnabled;

        /**
         * Gives null; AdMob returns the flag's value.
         */
        public Object read(V7 flag) {
            return null;
        }
    }
}
