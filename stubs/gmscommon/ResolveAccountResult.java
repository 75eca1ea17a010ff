// Compile-only stand-in for GMS ResolveAccountResponse as the folded library code names it.
package gmscommon;

import android.os.IBinder;

import gmsresult.ConnectionOutcome;

public class ResolveAccountResult {
    public ConnectionOutcome connectionResult;
    public IBinder accessorBinder;
}
