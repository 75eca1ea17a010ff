// Compile-only stand-in for androidx.core's FontsContractCompat.FontInfo as the folded library code names it.
package app.fonts;

import android.net.Uri;

public class FontFetchResult {
    public int resultCode;
    public Uri uri;
}
