// Compile-only stand-in for zip4j's EndOfCentralDirectoryRecord (minified) as the folded library code names it.
package L3;

public class c_2 {
    public int a;
    public long b;
    public int c;
}
