// Compile-only stand-in for zip4j's ZipException (minified) as the folded library code names it.
package J3;

public class a_2 extends Exception {
    public a_2(String message) {
    }

    public a_2(String message, Throwable cause) {
    }

    public a_2(Throwable cause) {
    }
}
