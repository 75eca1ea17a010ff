// Compile-only stand-in for AdMob's DiskCachingManager as the folded library code names it.
package signals;

public class SignalDiskCache {
    public CachePreferences preferences;

    public static String encodeResponse(String response) {
        return null;
    }

    public boolean isWriteBlocked() {
        return false;
    }
}
