// Compile-only stand-in for androidx.sqlite's FrameworkSQLiteOpenHelper.OpenHelper as the folded db/sqlite code names it.
package db.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import callback.OpenHelperCallback;

public class OpenHelper {
    /**
     * Constructor and methods below do nothing or return null; androidx's helper manages a real
     * SQLite database.
     */
    public OpenHelper(Context context, String name, SqliteWrapper[] wrapperHolder, OpenHelperCallback callback) {
    }

    public static SqliteWrapper findWrapper(SqliteWrapper[] wrapperHolder, SQLiteDatabase database) {
        return null;
    }

    public void setWriteAheadLoggingEnabled(boolean enabled) {
    }

    public void close() {
    }

    public SqliteWrapper writableWrapper() {
        return null;
    }
}
