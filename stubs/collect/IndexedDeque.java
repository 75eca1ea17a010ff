// Compile-only stand-in for Kotlin's ArrayDeque (androidx.activity's callback deque); addLast and size work, since
// the back key goes through app.backpress.OnBackPressedDispatcher as the folded library code names it.
package collect;

import java.util.ArrayList;

public class IndexedDeque extends ArrayList {
    public int size;

    /**
     * Only addLast refreshes size, so other ArrayList changes leave it stale.
     */
    public void addLast(Object element) {
        add(element);
        size = size();
    }
}
