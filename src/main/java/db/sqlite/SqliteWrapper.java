package db.sqlite;

import query.ConsentFormError;

import android.database.Cursor;
import android.database.sqlite.SQLiteClosable;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;

import java.io.Closeable;

import support.SupportQuery;

/**
 * Wraps either an SQLiteDatabase or an SQLiteProgram. Each method casts target to the kind it
 * needs, so calling it on the other kind throws ClassCastException.
 */
public class SqliteWrapper implements Closeable {
    /**
     * A shared empty array, passed instead of null selection args.
     */
    public static final String[] NO_ARGS = new String[0];
    // 0 wraps an SQLiteDatabase, any other value an SQLiteProgram
    public final int type;
    public final SQLiteClosable target;

    public SqliteWrapper(SQLiteClosable target, int type) {
        this.type = type;
        this.target = target;
    }

    public void beginTransaction2() {
        ((SQLiteDatabase)this.target).beginTransaction();
    }

    public void bindBlob2(int n, byte[] arrby) {
        ((SQLiteProgram)this.target).bindBlob(n, arrby);
    }

    @Override
    public final void close() {
        // Type 0 closes the database. Every other type, such as 1 from SqliteStatement, closes the
        // program.
        switch (this.type) {
            default: {
                ((SQLiteProgram)this.target).close();
                return;
            }
            case 0: 
        }
        ((SQLiteDatabase)this.target).close();
    }

    public void bindLong2(int n, long l) {
        ((SQLiteProgram)this.target).bindLong(n, l);
    }

    public void bindNull2(int n) {
        ((SQLiteProgram)this.target).bindNull(n);
    }

    public void bindString2(int n, String string) {
        ((SQLiteProgram)this.target).bindString(n, string);
    }

    public void endTransaction2() {
        ((SQLiteDatabase)this.target).endTransaction();
    }

    public void execSQL2(String string) {
        ((SQLiteDatabase)this.target).execSQL(string);
    }

    public Cursor query(final String string) {
        return this.rawQuery(new ConsentFormError(string));
    }

    /**
     * No selection args are passed here; the query object goes to the cursor factory instead.
     */
    public Cursor rawQuery(SupportQuery supportQuery) {
        QueryCursorFactory factory = new QueryCursorFactory(supportQuery);
        String string = supportQuery.getSql();
        String[] strings = NO_ARGS;
        return ((SQLiteDatabase)this.target).rawQueryWithFactory(factory, string, strings, null);
    }

    public void setTransactionSuccessful2() {
        ((SQLiteDatabase)this.target).setTransactionSuccessful();
    }
}
