package app.ui;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garromex.famouseplacesbackgroundedit.R;

/**
 * Views of Places_FreeHandCut_Screen (layout activity_free_hand_cut). imageContainer
 * (postImageContainer) holds the photo and the free-hand overlay; drawingArea is the space the
 * photo is fitted into; imgDone is activityImageView.
 */
public final class FreeHandCutLayoutBinding {
    public final RelativeLayout root;
    public final ImageView btnAuto;
    public final ImageView btnFreeHand;
    public final ImageView previewImage;
    public final RelativeLayout autoInstructionLayout;
    public final RelativeLayout freeHandInstructionLayout;
    public final RelativeLayout imageContainer;
    public final LinearLayout drawingArea;
    public final ImageView imgDone;
    public final ImageView imgRotate;
    public final ImageView imgFlip;
    public final ImageView imgBack;
    public final LinearLayout layoutFreeHandTools;
    public final ImageView imgReset;
    public final LinearLayout freehandOptions;
    public final LinearLayout drawingControls;
    public final LinearLayout autoControls;
    public final LinearLayout autoOptions;
    public final ImageView zoomLayout;
    public final ImageView zoomInIcon;
    public final ImageView zoomOutIcon;
    public final TextView infoView;

    public FreeHandCutLayoutBinding(RelativeLayout root) {
        this.root = root;
        this.btnAuto = root.findViewById(R.id.btnAuto);
        this.btnFreeHand = root.findViewById(R.id.btnFreeHand);
        this.previewImage = root.findViewById(R.id.previewImage);
        this.autoInstructionLayout = root.findViewById(R.id.autoInstructionLayout);
        this.freeHandInstructionLayout = root.findViewById(R.id.freeHandInstructionLayout);
        this.imageContainer = root.findViewById(R.id.postImageContainer);
        this.drawingArea = root.findViewById(R.id.drawingArea);
        this.imgDone = root.findViewById(R.id.activityImageView);
        this.imgRotate = root.findViewById(R.id.imgRotate);
        this.imgFlip = root.findViewById(R.id.imgFlip);
        this.imgBack = root.findViewById(R.id.imgBack);
        this.layoutFreeHandTools = root.findViewById(R.id.layoutFreeHandTools);
        this.imgReset = root.findViewById(R.id.imgReset);
        this.freehandOptions = root.findViewById(R.id.freehandOptions);
        this.drawingControls = root.findViewById(R.id.drawingControls);
        this.autoControls = root.findViewById(R.id.autoControls);
        this.autoOptions = root.findViewById(R.id.autoOptions);
        this.zoomLayout = root.findViewById(R.id.zoomLayout);
        this.zoomInIcon = root.findViewById(R.id.zoomInIcon);
        this.zoomOutIcon = root.findViewById(R.id.zoomOutIcon);
        this.infoView = root.findViewById(R.id.infoView);
    }

    public static FreeHandCutLayoutBinding inflate(LayoutInflater inflater) {
        return new FreeHandCutLayoutBinding((RelativeLayout) inflater.inflate(R.layout.activity_free_hand_cut, null, false));
    }

    public RelativeLayout getRoot() {
        return this.root;
    }
}
