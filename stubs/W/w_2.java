// Compile-only stand-in for emoji2's TypefaceEmojiRasterizer (minified) as the folded library code names it.
package W;

public class w_2 {
    public int c;
}
