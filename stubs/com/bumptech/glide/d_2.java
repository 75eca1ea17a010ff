// Compile-only stand-in for WorkManager's Operation.State base (mis-packaged under com.bumptech.glide) as the folded library code names it.
package com.bumptech.glide;

import java.nio.ByteBuffer;

public class d_2 {
    public static Object M(ByteBuffer buffer) {
        return null;
    }
}
