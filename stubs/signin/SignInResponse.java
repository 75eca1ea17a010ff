// Compile-only stand-in for GMS SignInResponse as the folded library code names it.
package signin;

import gmscommon.ResolveAccountResult;
import gmsresult.ConnectionOutcome;

public class SignInResponse {
    public ConnectionOutcome connectionResult;
    public ResolveAccountResult resolveAccountResult;
}
