// Compile-only stand-in for AdMob's IVideoController (minified) as the folded library code names it.
package L1;

public class s0_2 {
}
