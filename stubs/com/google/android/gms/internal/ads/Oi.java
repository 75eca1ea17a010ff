// Compile-only stand-in for AdMob's listener-and-executor pair (zzdbf-style ListenerPair) as the folded library code names it.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class Oi {
    public Oi(Object listener, Executor executor) {
    }
}
