// Compile-only stand-in for Room's RoomSQLiteQuery (minified) as the folded library code names it.
package r0;

public class h {
    public static h d(int argumentCount, String query) {
        return null;
    }

    public void i(int index) {
    }

    public void k(int index, String value) {
    }

    public void l() {
    }
}
