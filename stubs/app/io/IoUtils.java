// Compile-only stand-in for an OkHttp-style closeQuietly helper as the folded library code names it.
package app.io;

import java.net.Socket;

public class IoUtils {
    public static void closeQuietly(Socket socket) {
    }
}
