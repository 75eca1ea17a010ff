// Compile-only stand-in for AdMob's DiskCachingManager preferences as the folded library code names it.
package signals;

import android.content.SharedPreferences;

public class CachePreferences {
    public Object lock;
    public SharedPreferences.Editor editor;

    public void ensureLoaded() {
    }
}
