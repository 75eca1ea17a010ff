// Compile-only stand-in for GMS GoogleApiAvailabilityLight as the folded library code names it.
package availability;

import android.content.Context;

public class ApiAvailability {
    public static ApiAvailability instance;

    /**
     * Always 0 (success) here, unlike the real check, which inspects the device.
     */
    public int checkAvailability(Context context, int minVersion) {
        return 0;
    }
}
