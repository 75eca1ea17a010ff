// Compile-only stand-in for an AdMob signal queue as the folded library code names it.
package com.google.android.gms.internal.ads;

import java.util.ArrayDeque;

public class Xq {
    public ArrayDeque a;
}
