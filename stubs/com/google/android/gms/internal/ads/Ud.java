// Compile-only stand-in for AdMob's executors (zzcgj.zza / zzf) as the folded library code names it.
package com.google.android.gms.internal.ads;

public class Ud {
    public static Td a;
    public static Td f;
}
