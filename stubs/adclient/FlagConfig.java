// Stand-in for AdMob's client flag store as the native ad code reads it: no flag is set.
package adclient;

import java.util.HashMap;
import java.util.Map;

public class FlagConfig {
    public static final FlagConfig shared = new FlagConfig();
    public final Map<Object, Object> flags = new HashMap<>();
}
