// Compile-only stand-in for emoji2's EmojiSpan (minified) as the folded library code names it.
package W;

public class x_2 {
    public x_2(w_2 rasterizer) {
    }
}
