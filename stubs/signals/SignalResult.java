// Compile-only stand-in for an AdMob signal result as the folded library code names it.
package signals;

public class SignalResult {
    public String params;
    public Object signalDictionary;
    public String response;
}
