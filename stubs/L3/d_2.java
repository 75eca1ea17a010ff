// Compile-only stand-in for zip4j's ExtraDataRecord (minified) as the folded library code names it.
package L3;

public class d_2 {
    public long a;
    public int b;
    public byte[] c;
}
