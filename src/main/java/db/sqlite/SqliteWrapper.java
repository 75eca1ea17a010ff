/*
 * A single wrapper class for either a database or a compiled program, where the type field records
 * which one it holds. Each method casts target to the class it needs, so a database method called
 * on a program wrapper, or the reverse, throws ClassCastException. close is the only method that
 * branches on type. Queries are sent through rawQuery with a cursor factory built from the query
 * object.
 */
package db.sqlite;

import query.SimpleSQLiteQuery;

import android.database.Cursor;
import android.database.sqlite.SQLiteClosable;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;

import java.io.Closeable;

import support.SupportQuery;

public class SqliteWrapper implements Closeable {
    /**
     * Shared empty array that rawQuery passes as selection arguments; the query object itself goes
     * to the cursor factory.
     */
    public static final String[] NO_ARGS = new String[0];
    // 0 wraps an SQLiteDatabase, any other value an SQLiteProgram
    public final int type;
    public final SQLiteClosable target;

    public SqliteWrapper(SQLiteClosable target, int type) {
        this.type = type;
        this.target = target;
    }

    public void beginTransaction() {
        ((SQLiteDatabase)this.target).beginTransaction();
    }

    public void bindBlob(int index, byte[] value) {
        ((SQLiteProgram)this.target).bindBlob(index, value);
    }

    @Override
    public final void close() {
        // Type 0 falls through the empty case to the database close below. Any other value, for
        // example 1 from SqliteStatement, closes the program and returns.
        switch (this.type) {
            default: {
                ((SQLiteProgram)this.target).close();
                return;
            }
            case 0: 
        }
        ((SQLiteDatabase)this.target).close();
    }

    public void bindLong(int index, long value) {
        ((SQLiteProgram)this.target).bindLong(index, value);
    }

    public void bindNull(int index) {
        ((SQLiteProgram)this.target).bindNull(index);
    }

    public void bindString(int index, String value) {
        ((SQLiteProgram)this.target).bindString(index, value);
    }

    public void endTransaction() {
        ((SQLiteDatabase)this.target).endTransaction();
    }

    public void execSQL(String sql) {
        ((SQLiteDatabase)this.target).execSQL(sql);
    }

    public Cursor query(final String sql) {
        // Wraps the plain SQL string in a SimpleSQLiteQuery so it takes the same factory path as
        // any other query.
        return this.rawQuery(new SimpleSQLiteQuery(sql));
    }

    public Cursor rawQuery(SupportQuery supportQuery) {
        QueryCursorFactory factory = new QueryCursorFactory(supportQuery);
        String sql = supportQuery.getSql();
        String[] selectionArgs = NO_ARGS;
        // The final null is rawQueryWithFactory's edit-table argument.
        return ((SQLiteDatabase)this.target).rawQueryWithFactory(factory, sql, selectionArgs, null);
    }

    public void setTransactionSuccessful() {
        ((SQLiteDatabase)this.target).setTransactionSuccessful();
    }
}
