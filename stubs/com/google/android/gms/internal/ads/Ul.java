// Compile-only stand-in for AdMob's debug controller (zzedp) as the folded library code names it.
package com.google.android.gms.internal.ads;

public class Ul {
    public boolean f() {
        return false;
    }

    public void j(Ql gesture, boolean persist) {
    }
}
