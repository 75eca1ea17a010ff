// Compile-only stand-in for zip4j's AESExtraDataRecord (minified) as the folded library code names it.
package L3;

public class a_2 {
    public int a;
    public int b;
}
