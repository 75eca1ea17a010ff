// Compile-only stand-in for Volley's Response.ErrorListener as AdMob ships it as the folded library code names it.
package com.google.android.gms.internal.ads;

public interface Y3_2 {
    void k(Z3_2 error);
}
