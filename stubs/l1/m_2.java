// Compile-only stand-in for an unidentified library interface merged into StickerActionHandler as the folded library code names it.
package l1;

public interface m_2 {
}
