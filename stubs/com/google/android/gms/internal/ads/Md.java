// Compile-only stand-in for AdMob's app settings record as the folded library code names it.
package com.google.android.gms.internal.ads;

public class Md {
    public String e;
    public long f;

    public Md(String json, long lastUpdateMs) {
    }
}
