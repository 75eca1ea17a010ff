// Compile-only stand-in for GMS IAccountAccessor as the folded library code names it.
package gmscommon;

public interface AccountAccessor {
}
