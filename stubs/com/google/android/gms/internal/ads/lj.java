// Compile-only stand-in for Volley's BasicNetwork as AdMob ships it as the folded library code names it.
package com.google.android.gms.internal.ads;

public class lj {
    public lj(P1_2 stack) {
    }

    public U3_2 b(X3_2 request) {
        return null;
    }
}
