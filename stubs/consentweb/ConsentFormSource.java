// Compile-only stand-in for UMP's consent form source as the folded library code names it.
package consentweb;

public class ConsentFormSource {
    public void load(Object successListener, Object failureListener) {
    }
}
