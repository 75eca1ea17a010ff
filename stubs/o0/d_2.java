// Compile-only stand-in for an unidentified library interface merged into StickerActionHandler as the folded library code names it.
package o0;

public interface d_2 {
}
