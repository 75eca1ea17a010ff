// Compile-only stand-in for emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader as the folded library code names it.
package app.emoji;

import android.content.Context;

import androidx.core.provider.FontsContractCompat;
import app.imaging.MetadataLoaderCallback;

public class FontLoadRequest {
    public Object lock;
    public MetadataLoaderCallback callback;
    public Context context;

    public FontsContractCompat.FontInfo fetchFont() {
        return null;
    }

    public void cleanUp() {
    }
}
