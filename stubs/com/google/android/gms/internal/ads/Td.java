// Compile-only stand-in for AdMob's executor wrapper (zzcgj executor type) as the folded library code names it.
package com.google.android.gms.internal.ads;

public class Td {
    public void execute(Runnable runnable) {
    }
}
