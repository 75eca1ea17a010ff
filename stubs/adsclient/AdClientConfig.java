// Compile-only stand-in for AdMob's client flag config (zzba) as the folded library code names it.
package adsclient;

import java.util.Map;

public class AdClientConfig {
    public static AdClientConfig instance;
    public Map flags;
}
