// Compile-only stand-in for an OkHttp-style ConnectionPool as the folded library code names it.
package app.connection;

import java.util.ArrayDeque;

public class ConnectionPool {
    public ArrayDeque connections;
    public long keepAliveNanos;
    public int maxIdle;
    public boolean cleanupRunning;

    public int pruneAndCount(Connection connection, long now) {
        return 0;
    }
}
