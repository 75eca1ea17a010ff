// Compile-only stand-in for Volley's Request as AdMob ships it as the folded library code names it.
package com.google.android.gms.internal.ads;

public class X3_2 {
    public int b;
    public String c;
}
