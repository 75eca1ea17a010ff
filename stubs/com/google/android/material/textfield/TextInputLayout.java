// Compile-only stand-in for Material's TextInputLayout (minified members) as the folded library code names it.
package com.google.android.material.textfield;

import android.view.View;

public class TextInputLayout {
    public View d;
}
