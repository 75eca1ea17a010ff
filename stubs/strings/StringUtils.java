// Compile-only stand-in for a Kotlin string-concatenation helper as the folded compat/ReceiverCompat code names it.
package strings;

public class StringUtils {
    public static String concat(String first, String second, String third) {
        return null;
    }
}
