// Compile-only stand-in for emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader as the folded library code names it.
package app.emoji;

import android.content.Context;

import app.fonts.FontFetchResult;
import app.imaging.ImageUtils;

public class FontLoadRequest {
    public Object lock;
    public ImageUtils callback;
    public Context context;

    public FontFetchResult fetchFont() {
        return null;
    }

    public void cleanUp() {
    }
}
