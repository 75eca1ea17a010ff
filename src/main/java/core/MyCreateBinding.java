package core;

import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garromex.famouseplacesbackgroundedit.Library.MyLato_RegularTextView;

/**
 * Views of Places_MyCreate_Screen (layout activity_myworks), found by the screen's onCreate. The root and
 * the views that no code reads are passed in but not kept.
 * deleteButton is deleteImg, selectAllIcon the select-all button (selectImg), editButton the edit
 * button (editImg).
 */
public final class MyCreateBinding {
    public final ConstraintLayout adContainer;
    public final ImageView backButton;
    public final ImageView deleteButton;
    public final ImageView selectAllIcon;
    public final GridView gridView;
    public final FrameLayout bannerContainer;
    public final ImageView editButton;
    public final MyLato_RegularTextView emptyText;

    /**
     * root is taken but not stored. root and adContainer are both ConstraintLayouts, and the three
     * ImageViews share a type. Passing any of them out of order compiles and wires the wrong view,
     * for example deleteButton and editButton swapped.
     */
    public MyCreateBinding(ConstraintLayout root, ConstraintLayout adContainer, ImageView backButton, ImageView deleteButton, ImageView selectAllIcon, GridView gridView, FrameLayout bannerContainer, ImageView editButton, MyLato_RegularTextView emptyText) {
        this.adContainer = adContainer;
        this.backButton = backButton;
        this.deleteButton = deleteButton;
        this.selectAllIcon = selectAllIcon;
        this.gridView = gridView;
        this.bannerContainer = bannerContainer;
        this.editButton = editButton;
        this.emptyText = emptyText;
    }
}
