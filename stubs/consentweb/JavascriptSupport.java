// Compile-only stand-in for UMP's evaluateJavascript support flag as the folded library code names it.
package consentweb;

public class JavascriptSupport {
    public static Boolean evaluateSupported;
}
