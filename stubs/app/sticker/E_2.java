// Compile-only stand-in for an unidentified library callback interface merged into StickerActionHandler as the folded library code names it.
package app.sticker;

import java.io.Serializable;

public interface E_2 {
    void onEvent(int tag, Serializable value);

    void onDetach();
}
