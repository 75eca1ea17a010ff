// Compile-only stand-in for GMS SignInCoordinator as the folded library code names it.
package gmsapi;

import adsupport.ServiceConnectionCallbacks;
import gmsclient.ApiClient;

import java.util.Set;

public class SignInCoordinator {
    public ServiceConnectionCallbacks callbacks;
    public ApiClient signInClient;
    public Set scopes;
}
