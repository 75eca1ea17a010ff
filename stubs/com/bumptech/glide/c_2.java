// Compile-only stand-in for kotlin coroutine resume helpers (mis-packaged under com.bumptech.glide) as the folded library code names it.
package com.bumptech.glide;

import continuation.PendingTask;

public class c_2 {
    public static c_2 u(PendingTask task) {
        return null;
    }

    public static Object k(Exception exception) {
        return null;
    }

    public void d(Object result) {
    }
}
