package common;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garromex.famouseplacesbackgroundedit.Library.ZoomImageView;

/**
 * Views of Places_Preview_Screen (layout activity_preview), found by the screen's onCreate. The root and
 * the views that no code reads are passed in but not kept.
 */
public final class PreviewBinding {
    public final LinearLayout adLayout;
    public final ImageView backButton;
    public final ImageView deleteButton;
    public final ImageView shareButton;
    public final ZoomImageView zoomImageView;
    public final RelativeLayout imageContainer;

    /**
     * root, nativeAdFrame and headerActions are accepted but not stored. There is no getRoot, so
     * the caller must keep its own reference to the root.
     */
    public PreviewBinding(ConstraintLayout root, LinearLayout adLayout, ImageView backButton, ImageView deleteButton, ImageView shareButton, ZoomImageView zoomImageView, FrameLayout nativeAdFrame, RelativeLayout imageContainer, LinearLayout headerActions) {
        this.adLayout = adLayout;
        this.backButton = backButton;
        this.deleteButton = deleteButton;
        this.shareButton = shareButton;
        this.zoomImageView = zoomImageView;
        this.imageContainer = imageContainer;
    }
}
