// Compile-only stand-in for Material's SideSheetBehavior (minified members) as the folded library code names it.
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.WeakReference;

public class SideSheetBehavior {
    public int h;
    public ViewDragHelper i;
    public WeakReference p;

    public void r(int state) {
    }

    public void t(View sheet, int state, boolean animate) {
    }
}
