package binding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garromex.famouseplacesbackgroundedit.Library.MyLato_RegularTextView;
import com.garromex.famouseplacesbackgroundedit.R;

/**
 * View binding of the hint dialog (layout dialog_info): a message and a close button.
 */
public final class InfoDialogBinding {
    public final LinearLayout root;
    public final MyLato_RegularTextView messageText;
    public final ImageView closeButton;

    public InfoDialogBinding(LinearLayout root, MyLato_RegularTextView messageText, ImageView closeButton) {
        this.root = root;
        this.messageText = messageText;
        this.closeButton = closeButton;
    }

    public static InfoDialogBinding inflate(LayoutInflater inflater) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.dialog_info, null, false);
        return new InfoDialogBinding(root, root.findViewById(R.id.infoMessage), root.findViewById(R.id.infoClose));
    }
}
