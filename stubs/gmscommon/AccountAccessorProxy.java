// Compile-only stand-in for GMS IAccountAccessor proxy as the folded library code names it.
package gmscommon;

import android.os.IBinder;

public class AccountAccessorProxy implements AccountAccessor {
    public AccountAccessorProxy(IBinder remote, String descriptor, int kind) {
    }
}
