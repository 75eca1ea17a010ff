// Compile-only stand-in for androidx.sqlite's SupportSQLiteQuery as the folded db/sqlite code names it.
package support;

public interface SupportQuery {
    String getSql();
}
