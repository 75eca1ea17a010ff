package app.ui;

/**
 * View binding of Places_OverlayImg_Screen (layout activity_overlay_mask). The screen looks the
 * views up and fills the fields; callers cast them to their view classes.
 */
public final class LayoutBinding {
    public Object percentText;
    public Object opacityLayout;
    public Object backButton;
    public Object saveButton;
    public Object baseImage;
    public Object overlayImageView;
    public Object drawingArea;
    public Object filterList;
    public Object seekBar;

    public LayoutBinding(int kind) {
    }
}
