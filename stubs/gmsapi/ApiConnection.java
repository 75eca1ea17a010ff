// Compile-only stand-in for GMS GoogleApiManager's connection as the folded library code names it.
package gmsapi;

import gmsresult.ConnectionOutcome;

public class ApiConnection {
    public void onConnectionFailed(ConnectionOutcome result, Object exception) {
    }
}
