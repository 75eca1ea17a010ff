package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of Place_ImgPreview_Screen (layout place_img_preview), found by the screen's onCreate. The root and
 * the views that no code reads are passed in but not kept.
 */
public final class PlaceImgPreviewBinding {
    public final ConstraintLayout adBannerImgPreview;
    public final ImageView cameraBg;
    public final ImageView galleryBg;
    public final ImageView cancel;
    public final ImageView img;
    public final FrameLayout layoutAdImgPreview;
    public final RelativeLayout topLayout;

    /**
     * root is not stored. root and adBannerImgPreview share a type, as do the four ImageViews, so
     * passing them out of order compiles but wires the wrong view.
     */
    public PlaceImgPreviewBinding(ConstraintLayout root, ConstraintLayout adBannerImgPreview, ImageView cameraBg, ImageView galleryBg, ImageView cancel, ImageView img, FrameLayout layoutAdImgPreview, RelativeLayout topLayout) {
        this.adBannerImgPreview = adBannerImgPreview;
        this.cameraBg = cameraBg;
        this.galleryBg = galleryBg;
        this.cancel = cancel;
        this.img = img;
        this.layoutAdImgPreview = layoutAdImgPreview;
        this.topLayout = topLayout;
    }
}
