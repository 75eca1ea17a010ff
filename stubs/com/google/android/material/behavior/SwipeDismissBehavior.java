// Compile-only stand-in for Material's SwipeDismissBehavior as the folded library code names it.
package com.google.android.material.behavior;

import drag.DragHelper;

public class SwipeDismissBehavior {
    public DragHelper viewDragHelper;
}
