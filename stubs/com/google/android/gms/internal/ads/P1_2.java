// Compile-only stand-in for Volley's HurlStack as AdMob ships it as the folded library code names it.
package com.google.android.gms.internal.ads;

public class P1_2 {
    public P1_2(int kind) {
    }
}
