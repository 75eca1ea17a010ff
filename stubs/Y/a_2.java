// Compile-only stand-in for emoji2's EmojiEditableFactory (minified) as the folded library code names it.
package Y;

import android.text.Editable;

public class a_2 extends Editable.Factory {
    public static Object a;
    public static a_2 b;
    public static Class c;
}
