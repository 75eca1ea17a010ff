// Compile-only stand-in for kotlinx.coroutines' Symbol as the folded constants/StateNode code names it.
package adapters;

public class CategoryAdapter {
    public CategoryAdapter(String symbol, int value) {
    }
}
