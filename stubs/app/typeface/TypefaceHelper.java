// Compile-only stand-in for androidx.core's TypefaceCompat (its impl) as the folded library code names it.
package app.typeface;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat;

public class TypefaceHelper {
    public static TypefaceHelper impl;

    public Typeface createTypeface(Context context, FontsContractCompat.FontInfo[] fonts, int style) {
        return null;
    }
}
