// Compile-only stand-in for the query CursorFactory of androidx.sqlite's FrameworkSQLiteDatabase as the folded db/sqlite code names it.
package db.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import support.SupportQuery;

public class QueryCursorFactory implements SQLiteDatabase.CursorFactory {
    public QueryCursorFactory(SupportQuery query) {
    }

    @Override
    public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        // Gives null; androidx returns a new SQLiteCursor.
        return null;
    }
}
