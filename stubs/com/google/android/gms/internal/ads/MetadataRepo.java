// Compile-only stand-in for emoji2's MetadataRepo (mis-packaged) as the folded library code names it.
package com.google.android.gms.internal.ads;

import android.graphics.Typeface;

public class MetadataRepo {
    public MetadataRepo(Typeface typeface, Object metadataList) {
    }
}
