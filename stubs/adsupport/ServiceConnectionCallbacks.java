// Compile-only stand-in for GMS GoogleApiManager's connection callbacks as the folded library code names it.
package adsupport;

import gmsresult.ConnectionOutcome;

public class ServiceConnectionCallbacks {
    public Object apiManager;
    public Object apiKey;
    public Object client;
    public Object accountAccessor;
    public Object scopes;
    public boolean connected;

    public void onFailed(ConnectionOutcome result) {
    }
}
