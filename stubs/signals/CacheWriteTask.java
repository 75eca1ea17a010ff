// Compile-only stand-in for AdMob's DiskCachingManager write task as the folded library code names it.
package signals;

public class CacheWriteTask {
    public SignalDiskCache cacheManager;
    public String key;
}
