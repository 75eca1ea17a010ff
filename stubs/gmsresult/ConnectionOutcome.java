// Compile-only stand-in for GMS ConnectionResult as the folded library code names it.
package gmsresult;

public class ConnectionOutcome {
    public int statusCode;

    /**
     * Ignores the code, so statusCode stays 0, unlike ConnectionResult.
     */
    public ConnectionOutcome(int statusCode) {
    }
}
