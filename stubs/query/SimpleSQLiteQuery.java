// Compile-only stand-in for androidx.sqlite's SimpleSQLiteQuery as the folded db/sqlite code names it.
package query;

import support.SupportQuery;

public class SimpleSQLiteQuery implements SupportQuery {
    public SimpleSQLiteQuery(String sql) {
    }

    @Override
    public String getSql() {
        // Gives null; androidx returns the SQL given to the constructor.
        return null;
    }
}
