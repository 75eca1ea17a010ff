// Stand-in for AdMob's native-ad-loaded listener wrapper (kind, the app's listener).
package com.google.android.gms.internal.ads;

public class C9 {
    public final int kind;
    public final Object listener;

    public C9(int kind, Object listener) {
        this.kind = kind;
        this.listener = listener;
    }
}
