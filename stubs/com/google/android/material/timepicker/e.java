// Compile-only stand-in for a Material timepicker class (minified) as the folded library code names it.
package com.google.android.material.timepicker;

public class e {
    public void m() {
    }
}
