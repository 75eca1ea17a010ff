/*
 * Handles a corruption report from SQLite by finding the wrapper for the reported database,
 * logging its path and deleting database files. If the database is already closed, only its own
 * file is deleted. If it is open, the handler first tries to read the list of attached databases,
 * then closes the database through the wrapper. It then deletes every attached database's file, or
 * only the main file if that list could not be read.
 */
package db.sqlite;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.util.Pair;

import callback.OpenHelperCallback;

import java.util.List;

/**
 * On corruption closes the database and deletes its file, or the files of all databases attached to it.
 */
public final class CorruptionHandler implements DatabaseErrorHandler {
    public final OpenHelperCallback errorCallback;
    public final SqliteWrapper[] wrappers;

    public CorruptionHandler(OpenHelperCallback errorCallback, SqliteWrapper[] wrappers) {
        this.errorCallback = errorCallback;
        this.wrappers = wrappers;
    }

    @Override
    public final void onCorruption(SQLiteDatabase database) {
        SqliteWrapper sqliteWrapper = OpenHelper.findWrapper(this.wrappers, database);
        this.errorCallback.getClass();
        Log.e("SupportSQLite", "Corruption reported by sqlite on database: " + ((SQLiteDatabase)sqliteWrapper.target).getPath());
        SQLiteDatabase db = (SQLiteDatabase)sqliteWrapper.target;
        if (!db.isOpen()) {
            OpenHelperCallback.deleteDatabaseFile(db.getPath());
            return;
        } else {
            List<Pair<String, String>> list = null;
            try {
                try {
                    // On a corrupt database this query can fail. The exception is swallowed so
                    // that list stays null and the finally block falls back to deleting the main
                    // path.
                    list = db.getAttachedDbs();
                }
                catch (SQLiteException ignored) {}
                // Closing comes before any deletion, and the deletion sits in finally so it still
                // runs if close throws.
                sqliteWrapper.close();
            }
            finally {
                if (list != null) {
                    for (Pair<String, String> pair : list) {
                        OpenHelperCallback.deleteDatabaseFile(pair.second);
                    }
                } else {
                    OpenHelperCallback.deleteDatabaseFile(db.getPath());
                }
            }
        }
    }
}
