// Compile-only stand-in for emoji2's EmojiProcessor.EmojiProcessCallback as the folded library code names it.
package W;

public interface p_2 {
    Object a();

    boolean b(CharSequence sequence, int start, int end, w_2 metadata);
}
