package ui;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of Places_EchoImg_Screen (layout activity_echo_img): its back and save buttons.
 */
public final class ScreenBinding {
    public final ConstraintLayout root;
    public final ImageView backButton;
    public final ImageView saveButton;

    /**
     * kind is not stored; only the back and save buttons of the layout are bound.
     */
    public ScreenBinding(ConstraintLayout root, ImageView backButton, ImageView saveButton, int kind) {
        this.root = root;
        this.backButton = backButton;
        this.saveButton = saveButton;
    }
}
