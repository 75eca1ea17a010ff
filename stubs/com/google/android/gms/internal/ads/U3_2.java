// Compile-only stand-in for Volley's NetworkResponse as AdMob ships it as the folded library code names it.
package com.google.android.gms.internal.ads;

public class U3_2 {
}
