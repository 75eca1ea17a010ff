// Compile-only stand-in for Glide's VideoDecoder.MediaInitializer as the folded library code names it.
package t1;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public interface a_2 {
    void l(MediaMetadataRetriever retriever, Object data);

    void m(MediaExtractor extractor, Object data) throws IOException;
}
