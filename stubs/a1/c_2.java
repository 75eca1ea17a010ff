// Compile-only stand-in for Glide's DiskCacheWriteLocker.WriteLockPool (minified) as the folded library code names it.
package a1;

import java.util.ArrayDeque;

public class c_2 {
    public ArrayDeque a;

    public c_2(int unused) {
    }
}
