package bindings;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of Places_SecondEditing_Screen (layout activity_second_editing): the tool and
 * header buttons, the canvas that is saved, the picture (mainImageView) and the movable layer
 * above it (animatedImage).
 */
public final class EditingBinding {
    public final ConstraintLayout root;
    public final ImageView overlayButton;
    public final ImageView blurButton;
    public final ImageView splashButton;
    public final ImageView effectsButton;
    public final ImageView backButton;
    public final ImageView resetButton;
    public final ImageView saveButton;
    public final ImageView animatedImage;
    public final RelativeLayout canvasLayout;
    public final ImageView mainImageView;

    public EditingBinding(ConstraintLayout root, ImageView overlayButton, ImageView blurButton, ImageView splashButton, ImageView effectsButton, ImageView backButton, ImageView resetButton, ImageView saveButton, ImageView animatedImage, RelativeLayout canvasLayout, ImageView mainImageView) {
        this.root = root;
        this.overlayButton = overlayButton;
        this.blurButton = blurButton;
        this.splashButton = splashButton;
        this.effectsButton = effectsButton;
        this.backButton = backButton;
        this.resetButton = resetButton;
        this.saveButton = saveButton;
        this.animatedImage = animatedImage;
        this.canvasLayout = canvasLayout;
        this.mainImageView = mainImageView;
    }
}
