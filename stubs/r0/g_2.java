// Compile-only stand-in for Room's RoomDatabase (minified) as the folded library code names it.
package r0;

import android.database.Cursor;

public class g_2 {
    public void b() {
    }

    public void c() {
    }

    public void f() {
    }

    public Cursor g(h query) {
        return null;
    }

    public void h() {
    }
}
