// Compile-only stand-in for an AdMob signal wrapper factory as the folded library code names it.
package com.google.android.gms.internal.ads;

public class Ss {
    public static Ow C(Gk signal) {
        return null;
    }
}
