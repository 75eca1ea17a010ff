/*
 * Keeps the screen's thirty-three views in final fields, each set once by the constructor from its
 * matching argument. No lookup or inflation happens here, so a null argument stays a null field.
 */
package layouts;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garromex.famouseplacesbackgroundedit.ImageStickerClass.StickerView;
import com.garromex.famouseplacesbackgroundedit.Library.ColorSlider;
import com.garromex.famouseplacesbackgroundedit.Library.MyLato_RegularTextView;

/**
 * View binding of Places_FirstEditing_Screen (layout activity_first_editing). The screen looks
 * the views up and passes them in; the fields keep them for the screen and its handlers.
 */
public final class EditingScreenBinding {
    /**
     * Unlike PreviewBinding and MyCreateBinding, which take their root but drop it, this binding
     * keeps root.
     */
    public final ConstraintLayout root;
    /**
     * Alpha, red, green and blue each have a label field and a seek bar field, declared apart. The
     * labels are here and at redLabel, greenLabel and blueLabel; the bars run from redBar through
     * blueBar.
     */
    public final MyLato_RegularTextView alphaLabel;
    /**
     * From here to textButton, every field but redLabel is an ImageView button, thirteen in all.
     */
    public final ImageView resetButton;
    public final ImageView shareButton;
    public final MyLato_RegularTextView redLabel;
    public final ImageView optionsButton;
    public final ImageView fontButton;
    public final ImageView backgroundButton;
    public final ImageView adjustButton;
    public final ImageView backButton;
    public final ImageView freeHandButton;
    public final ImageView saveButton;
    public final ImageView eraseButton;
    public final ImageView flipButton;
    public final ImageView stickerButton;
    public final ImageView textButton;
    public final ColorSlider colorSlider;
    public final MyLato_RegularTextView greenLabel;
    public final LinearLayout toolbar;
    public final StickerView stickerView;
    public final LinearLayout fontPanel;
    public final LinearLayout adjustPanel;
    public final RelativeLayout canvasContainer;
    /**
     * backgroundView and imageView are plain ImageViews as well, so fifteen constructor parameters
     * share that type.
     */
    public final ImageView backgroundView;
    public final ImageView imageView;
    public final MyLato_RegularTextView blueLabel;
    public final SeekBar redBar;
    public final SeekBar greenBar;
    public final SeekBar alphaBar;
    public final SeekBar blueBar;
    /**
     * stickerRecycler and fontRecycler share a type and sit apart in the argument list, with
     * stickerPanel between them.
     */
    public final RecyclerView stickerRecycler;
    public final LinearLayout stickerPanel;
    public final RecyclerView fontRecycler;

    /**
     * Arguments are taken by position in field order. Fifteen are ImageView, four SeekBar, four
     * MyLato_RegularTextView and four LinearLayout, so swapping two of one type compiles but wires
     * the wrong view. A new view must go in the same place in both lists.
     */
    public EditingScreenBinding(ConstraintLayout root, MyLato_RegularTextView alphaLabel, ImageView resetButton, ImageView shareButton, MyLato_RegularTextView redLabel, ImageView optionsButton, ImageView fontButton, ImageView backgroundButton, ImageView adjustButton, ImageView backButton, ImageView freeHandButton, ImageView saveButton, ImageView eraseButton, ImageView flipButton, ImageView stickerButton, ImageView textButton, ColorSlider colorSlider, MyLato_RegularTextView greenLabel, LinearLayout toolbar, StickerView stickerView, LinearLayout fontPanel, LinearLayout adjustPanel, RelativeLayout canvasContainer, ImageView backgroundView, ImageView imageView, MyLato_RegularTextView blueLabel, SeekBar redBar, SeekBar greenBar, SeekBar alphaBar, SeekBar blueBar, RecyclerView stickerRecycler, LinearLayout stickerPanel, RecyclerView fontRecycler) {
        this.root = root;
        this.alphaLabel = alphaLabel;
        this.resetButton = resetButton;
        this.shareButton = shareButton;
        this.redLabel = redLabel;
        this.optionsButton = optionsButton;
        this.fontButton = fontButton;
        this.backgroundButton = backgroundButton;
        this.adjustButton = adjustButton;
        this.backButton = backButton;
        this.freeHandButton = freeHandButton;
        this.saveButton = saveButton;
        this.eraseButton = eraseButton;
        this.flipButton = flipButton;
        this.stickerButton = stickerButton;
        this.textButton = textButton;
        this.colorSlider = colorSlider;
        this.greenLabel = greenLabel;
        this.toolbar = toolbar;
        this.stickerView = stickerView;
        this.fontPanel = fontPanel;
        this.adjustPanel = adjustPanel;
        this.canvasContainer = canvasContainer;
        this.backgroundView = backgroundView;
        this.imageView = imageView;
        this.blueLabel = blueLabel;
        this.redBar = redBar;
        this.greenBar = greenBar;
        this.alphaBar = alphaBar;
        this.blueBar = blueBar;
        this.stickerRecycler = stickerRecycler;
        this.stickerPanel = stickerPanel;
        this.fontRecycler = fontRecycler;
    }
}
