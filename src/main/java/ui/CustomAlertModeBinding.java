/*
 * Inflates the info dialog layout and holds its root, message text and close icon, so the dialog
 * code can reach them without looking them up again.
 */
package ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garromex.famouseplacesbackgroundedit.R;

/**
 * View binding of the message popups of Places_FreeHandCut_Screen and Places_ClrSplash_Screen
 * (layout dialog_info): a message and a close button.
 */
public final class CustomAlertModeBinding {
    public final LinearLayout root;
    public final TextView tvMessage;
    public final ImageView imgClose;

    public CustomAlertModeBinding(LinearLayout root, TextView tvMessage, ImageView imgClose) {
        this.root = root;
        this.tvMessage = tvMessage;
        this.imgClose = imgClose;
    }

    public static CustomAlertModeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast requires the root of dialog_info to be a LinearLayout; attachToParent is passed
        // straight to the inflater.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.dialog_info, parent, attachToParent);
        // Both children are found by id; if either id is missing from the layout, findViewById
        // returns null and that field is null.
        return new CustomAlertModeBinding(root, root.findViewById(R.id.infoMessage), root.findViewById(R.id.infoClose));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
