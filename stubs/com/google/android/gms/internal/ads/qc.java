// Compile-only stand-in for AdMob's error reporter lookup (zzbus-style) as the folded library code names it.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class qc {
    public static qc a(Context context) {
        return null;
    }

    public void b(String where, Throwable throwable) {
    }
}
