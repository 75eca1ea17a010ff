package bindings;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * View binding of the text input dialog (layout dialog_text_input) of Places_FirstEditing_Screen:
 * the root, the text field (value), and the confirm and cancel buttons.
 */
public final class DialogBinding {
    public final LinearLayout root;
    public final EditText value;
    public final ImageView confirmButton;
    public final ImageView cancelButton;

    public DialogBinding(LinearLayout root, EditText value, ImageView confirmButton, ImageView cancelButton) {
        this.root = root;
        this.value = value;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }
}
