// Compile-only stand-in for AdMob's client singletons (zzay) as the folded library code names it.
package adclient;

public class ClientSingletons {
    public static ClientSingletons instance;
    public Util util;

    public static class Util {
        public Object mapToJson(Object map) {
            return null;
        }
    }
}
