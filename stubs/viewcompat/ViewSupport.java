// Compile-only stand-in for androidx.core's ViewCompat (its static view map) as the folded library code names it.
package viewcompat;

import java.util.WeakHashMap;

public class ViewSupport {
    public static WeakHashMap viewState;
}
