// Stand-in for AdMob's flag "load native ads on the background executor": off, so the request
// goes straight to the loader's service.
package com.google.android.gms.internal.ads;

public class y8 {
    public static final y8 a = new y8();

    public Object p() {
        return Boolean.FALSE;
    }
}
