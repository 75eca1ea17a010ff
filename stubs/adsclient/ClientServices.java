// Compile-only stand-in for AdMob's client singletons (zzay) as the folded library code names it.
package adsclient;

import adsutil.ClientUtil;

public class ClientServices {
    public static ClientServices instance;
    public ClientUtil util;
}
