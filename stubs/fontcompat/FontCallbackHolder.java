// Compile-only stand-in for androidx.core's font callback holder as the folded library code names it.
// (Not under the package name "fonts" that the code imported: a fonts/ folder among the classes hides
// Robolectric's own fonts/ and the native graphics would start without system fonts.)
package fontcompat;

public class FontCallbackHolder {
    public Object callback;
}
