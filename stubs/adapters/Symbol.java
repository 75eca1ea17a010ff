// Compile-only stand-in for kotlinx.coroutines' Symbol as the folded constants/StateNode code names it.
package adapters;

public class Symbol {
    public Symbol(String symbol, int value) {
    }
}
