package dialogs;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garromex.famouseplacesbackgroundedit.R;

/**
 * View binding of the photo source dialog (layout dialog_image_source) that the two editing
 * screens open: cameraOption takes a photo with the camera, galleryOption picks one from the
 * gallery.
 */
public final class OptionsDialogBinding {
    public final LinearLayout root;
    public final ImageView cameraOption;
    public final ImageView galleryOption;
    public final ImageView closeButton;

    public OptionsDialogBinding(LinearLayout root, ImageView cameraOption, ImageView galleryOption, ImageView closeButton) {
        this.root = root;
        this.cameraOption = cameraOption;
        this.galleryOption = galleryOption;
        this.closeButton = closeButton;
    }

    public static OptionsDialogBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes take effect only once the dialog adds it.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.dialog_image_source, null, false);
        // The order must be camera, gallery, close, as in the constructor. An id missing from the
        // layout leaves that field null.
        return new OptionsDialogBinding(root, root.findViewById(R.id.optionCamera), root.findViewById(R.id.optionGallery), root.findViewById(R.id.optionClose));
    }
}
