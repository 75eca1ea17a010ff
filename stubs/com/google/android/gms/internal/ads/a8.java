// Compile-only stand-in for AdMob's flag registry (zzbjc) as the folded library code names it.
package com.google.android.gms.internal.ads;

public class a8 {
    public static Object w4;
    public static V7 Yb;
    public static Object ib;

    public static void a(android.content.Context context) {
    }
}
