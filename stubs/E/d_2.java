// Compile-only stand-in for zip4j's PBKDF2Parameters / MacBasedPRF (minified, merged) as the folded library code names it.
package E;

public class d_2 {
    public int b;
    public Object c;
    public Object d;

    public d_2(String algorithm) {
    }

    public void d(byte[] key) {
    }
}
