package dialogs;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garromex.famouseplacesbackgroundedit.R;

/**
 * View binding of the photo source dialog (layout dialog_image_source) that the two editing
 * screens open: optionOne takes a photo with the camera, optionTwo picks one from the gallery.
 */
public final class OptionsDialogBinding {
    public final LinearLayout root;
    public final ImageView optionOne;
    public final ImageView optionTwo;
    public final ImageView closeButton;

    public OptionsDialogBinding(LinearLayout root, ImageView optionOne, ImageView optionTwo, ImageView closeButton) {
        this.root = root;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.closeButton = closeButton;
    }

    public static OptionsDialogBinding inflate(LayoutInflater inflater) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.dialog_image_source, null, false);
        return new OptionsDialogBinding(root, root.findViewById(R.id.optionCamera), root.findViewById(R.id.optionGallery), root.findViewById(R.id.optionClose));
    }
}
