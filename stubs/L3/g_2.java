// Compile-only stand-in for zip4j's Zip64EndOfCentralDirectoryLocator (minified) as the folded library code names it.
package L3;

public class g_2 {
    public long a;
}
