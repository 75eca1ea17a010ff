// Compile-only stand-in for GMS IAccountAccessor stub as the folded library code names it.
package gmscommon;

public class AccountAccessorStub {
    public static int marker;
}
