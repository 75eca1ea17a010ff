// Compile-only stand-in for Gson's ObjectConstructor (minified) as the folded library code names it.
package b3;

public interface n_2 {
    Object n();
}
