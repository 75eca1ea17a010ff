// Compile-only stand-in for androidx.core's TypefaceCompat (its impl) as the folded library code names it.
package app.typeface;

import android.content.Context;
import android.graphics.Typeface;

import app.fonts.FontFetchResult;

public class TypefaceHelper {
    public static TypefaceHelper impl;

    public Typeface createTypeface(Context context, FontFetchResult[] fonts, int style) {
        return null;
    }
}
