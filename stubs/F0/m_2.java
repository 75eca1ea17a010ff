// Compile-only stand-in for androidx.core's FontsContractCompat.FontRequestCallback (minified) as the folded library code names it.
package F0;

public class m_2 {
}
