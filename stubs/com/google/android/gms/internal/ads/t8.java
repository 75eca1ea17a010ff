// Compile-only stand-in for an AdMob flag holder as the folded library code names it.
package com.google.android.gms.internal.ads;

public class t8 {
    public static t8 g;

    public Object p() {
        return null;
    }
}
