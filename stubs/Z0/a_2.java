// Compile-only stand-in for the Glide target type of BitmapListener.onBitmapReady as the folded library code names it.
package Z0;

public class a_2 {
}
