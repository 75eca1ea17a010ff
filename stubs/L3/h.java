// Compile-only stand-in for zip4j's Zip64ExtendedInfo / Zip64EndOfCentralDirectoryRecord (minified, merged) as the folded library code names it.
package L3;

public class h {
    public long a;
    public long b;
    public long c;
    public int d;
}
