/*
 * Wraps a compiled SQLite statement as a type-1 SqliteWrapper, so the inherited bind and close
 * calls act on this statement, and adds update/delete execution.
 */
package db.sqlite;

import android.database.sqlite.SQLiteStatement;

public final class SqliteStatement extends SqliteWrapper {
    public final SQLiteStatement statement;

    public SqliteStatement(SQLiteStatement statement) {
        super(statement, 1);
        this.statement = statement;
    }

    public final void executeUpdateDelete() {
        this.statement.executeUpdateDelete();
    }
}
