// Compile-only stand-in for AdMob's debug gesture enum as the folded library code names it.
package com.google.android.gms.internal.ads;

public enum Ql {
    SHAKE,
    FLICK,
    NONE
}
