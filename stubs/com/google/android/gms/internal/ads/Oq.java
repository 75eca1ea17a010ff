// Compile-only stand-in for AdMob's click-signal appender as the folded library code names it.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;
import android.view.View;

public class Oq {
    public Uri a(Uri uri, Context context, View view, Object activity) throws o5 {
        return null;
    }
}
