// Compile-only stand-in for a WorkManager Room entity (minified) as the folded library code names it.
package P0;

public class c_2 {
}
