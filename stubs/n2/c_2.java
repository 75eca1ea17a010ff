// Compile-only stand-in for zip4j's HeaderUtil.decodeStringWithCharset (minified) as the folded library code names it.
package n2;

public class c_2 {
    public static String l(byte[] bytes, boolean utf8) {
        return null;
    }
}
