// Compile-only stand-in for Material's DropdownMenuEndIconDelegate as the folded library code names it.
package app.endicon;

import android.widget.AutoCompleteTextView;

public class DropdownEndIcon {
    public AutoCompleteTextView autoCompleteView;
    public boolean popupShowing;

    public void setChecked(boolean checked) {
    }
}
