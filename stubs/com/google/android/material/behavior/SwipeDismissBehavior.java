// Compile-only stand-in for Material's SwipeDismissBehavior as the folded library code names it.
package com.google.android.material.behavior;

import androidx.customview.widget.ViewDragHelper;

public class SwipeDismissBehavior {
    public ViewDragHelper viewDragHelper;
}
