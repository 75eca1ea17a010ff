// Compile-only stand-in for Glide's DiskCacheWriteLocker.WriteLock (minified) as the folded library code names it.
package a1;

import java.util.concurrent.locks.Lock;

public class b_2 {
    public Lock a;
    public int b;
}
