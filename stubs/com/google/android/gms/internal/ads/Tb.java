// Stand-in for AdMob's NativeAd; e = destroy. None is ever loaded here (no fill).
package com.google.android.gms.internal.ads;

public class Tb {
    public boolean destroyed;

    public void e() {
        destroyed = true;
    }
}
