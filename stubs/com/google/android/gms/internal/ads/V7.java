// Compile-only stand-in for an AdMob flag as the folded library code names it.
package com.google.android.gms.internal.ads;

public class V7 {
}
