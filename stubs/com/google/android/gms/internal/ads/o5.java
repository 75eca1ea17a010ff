// Compile-only stand-in for AdMob's click-signal exception as the folded library code names it.
package com.google.android.gms.internal.ads;

public class o5 extends Exception {
}
