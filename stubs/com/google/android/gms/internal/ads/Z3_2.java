// Compile-only stand-in for Volley's VolleyError as AdMob ships it as the folded library code names it.
package com.google.android.gms.internal.ads;

public class Z3_2 {
}
