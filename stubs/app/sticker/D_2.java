// Compile-only stand-in for Glide's VideoDecoder ByteBuffer MediaDataSource as the folded library code names it.
package app.sticker;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

public class D_2 extends MediaDataSource {
    public D_2(ByteBuffer buffer) {
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        return 0;
    }

    @Override
    public long getSize() {
        // Always 0 in this stub, while Glide's source reports the buffer's limit.
        return 0;
    }

    @Override
    public void close() {
    }
}
