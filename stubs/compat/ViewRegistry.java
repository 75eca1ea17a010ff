// Compile-only stand-in for androidx.core's ViewCompat view-animator map, as the code inlined from
// ViewCompat names it (ItemClickListener and TaskRunnable read it and do nothing with it).
package compat;

import java.util.WeakHashMap;

public class ViewRegistry {
    public static WeakHashMap viewMap;
}
