// Compile-only stand-in for GMS Api.Client as the folded library code names it.
package gmsclient;

import gmscommon.AccountAccessor;

import java.util.Set;

public class ApiClient {
    /**
     * Always false here; the real client reports its connection state.
     */
    public boolean isConnected() {
        return false;
    }

    public void getRemoteService(AccountAccessor accessor, Set scopes) {
    }

    public Set getConnectionScopes() {
        return null;
    }

    public void disconnect(String reason) {
    }

    public void disconnect() {
    }
}
