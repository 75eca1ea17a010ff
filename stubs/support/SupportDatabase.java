// Compile-only stand-in for androidx.sqlite's SupportSQLiteOpenHelper as the folded db/sqlite code names it.
package support;

public interface SupportDatabase {
    void close();

    Object getWritableDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
