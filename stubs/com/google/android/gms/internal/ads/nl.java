// Compile-only stand-in for an AdMob timing tracker as the folded library code names it.
package com.google.android.gms.internal.ads;

public class nl {
}
