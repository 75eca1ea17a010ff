// Compile-only stand-in for an OkHttp-style pooled connection as the folded library code names it.
package app.connection;

import java.net.Socket;

public class Connection {
    public long idleSince;
    public Socket socket;
}
