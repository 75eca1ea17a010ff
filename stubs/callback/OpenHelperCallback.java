// Compile-only stand-in for androidx.sqlite's SupportSQLiteOpenHelper.Callback as the folded db/sqlite code names it.
package callback;

public class OpenHelperCallback {
    public static void deleteDatabaseFile(String path) {
    }
}
