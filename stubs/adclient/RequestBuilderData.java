// Stand-in for AdMob's AdRequest builder data (the test device list) as the native ad code uses it.
package adclient;

import java.util.HashSet;

public class RequestBuilderData {
    public final HashSet<String> testDevices = new HashSet<>();
}
