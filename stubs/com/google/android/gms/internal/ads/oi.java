// Compile-only stand-in for an AdMob ad-event listener interface as the folded library code names it.
package com.google.android.gms.internal.ads;

public interface oi {
}
