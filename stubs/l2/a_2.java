// Compile-only stand-in for zip4j's RawIO (minified) as the folded library code names it.
package l2;

import java.io.RandomAccessFile;

public class a_2 {
    public static int E(byte[] bytes) {
        return 0;
    }

    public static long H(byte[] bytes) {
        return 0;
    }

    public static int I(int offset, byte[] bytes) {
        return 0;
    }

    public static long F(RandomAccessFile file, byte[] buffer) {
        return 0;
    }
}
