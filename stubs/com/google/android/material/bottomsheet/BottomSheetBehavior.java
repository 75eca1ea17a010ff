// Compile-only stand-in for Material's BottomSheetBehavior (minified fields; updatePeekHeight) as the folded library code names it.
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {
    public int m;
    public boolean o;
    public boolean p;
    public boolean q;
    public boolean s;
    public boolean t;
    public boolean u;
    public int v;
    public int w;

    public void updatePeekHeight(boolean animate) {
    }
}
