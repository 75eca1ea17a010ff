// Compile-only stand-in for Volley's DiskBasedCache as AdMob ships it as the folded library code names it.
package com.google.android.gms.internal.ads;

import java.io.File;

public class h4 {
    public h4(File rootDirectory) {
    }
}
