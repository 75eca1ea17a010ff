// Compile-only stand-in for androidx.core's Consumer as the folded library code names it.
package util;

public class ValueConsumer {
    public void accept(Object value) {
    }
}
