package app.ui;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * The views of Places_EraseImg_Screen (layout activity_erase_img). The five tool toggles are read
 * through isActivated(): exactly one of them is activated at a time.
 */
public final class EraseImgBinding {
    public final ImageView backButton;
    public final ImageView undoButton;
    public final ImageView redoButton;
    public final ImageView resetButton;
    public final ImageView doneButton;
    public final FrameLayout imageContainer;
    public final LinearLayout firstPanel;
    public final SeekBar brushSizeBar;
    public final LinearLayout secondPanel;
    public final SeekBar autoRadiusBar;
    public final LinearLayout thirdPanel;
    public final SeekBar offsetBar;
    public final ImageView firstPanelButton;
    public final ImageView secondPanelButton;
    public final ImageView thirdPanelButton;
    public final ImageView modeButton;
    public final ImageView panelCloseButton;
    public final ImageView eraseButton;
    public final ImageView brushButton;
    public final ImageView autoEraseButton;
    public final ImageView fillButton;
    public final ImageView zoomButton;

    public EraseImgBinding(ImageView backButton, ImageView undoButton, ImageView redoButton, ImageView resetButton, ImageView doneButton, FrameLayout imageContainer, LinearLayout firstPanel, SeekBar brushSizeBar, LinearLayout secondPanel, SeekBar autoRadiusBar, LinearLayout thirdPanel, SeekBar offsetBar, ImageView firstPanelButton, ImageView secondPanelButton, ImageView thirdPanelButton, ImageView modeButton, ImageView panelCloseButton, ImageView eraseButton, ImageView brushButton, ImageView autoEraseButton, ImageView fillButton, ImageView zoomButton) {
        this.backButton = backButton;
        this.undoButton = undoButton;
        this.redoButton = redoButton;
        this.resetButton = resetButton;
        this.doneButton = doneButton;
        this.imageContainer = imageContainer;
        this.firstPanel = firstPanel;
        this.brushSizeBar = brushSizeBar;
        this.secondPanel = secondPanel;
        this.autoRadiusBar = autoRadiusBar;
        this.thirdPanel = thirdPanel;
        this.offsetBar = offsetBar;
        this.firstPanelButton = firstPanelButton;
        this.secondPanelButton = secondPanelButton;
        this.thirdPanelButton = thirdPanelButton;
        this.modeButton = modeButton;
        this.panelCloseButton = panelCloseButton;
        this.eraseButton = eraseButton;
        this.brushButton = brushButton;
        this.autoEraseButton = autoEraseButton;
        this.fillButton = fillButton;
        this.zoomButton = zoomButton;
    }
}
