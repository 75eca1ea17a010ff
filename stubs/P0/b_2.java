// Compile-only stand-in for Room's EntityInsertionAdapter (minified) as the folded library code names it.
package P0;

import androidx.work.impl.WorkDatabase_Impl;

public class b_2 {
    public b_2(WorkDatabase_Impl database, int kind) {
    }

    public void e(c_2 entity) {
    }
}
