package app.ui;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garromex.famouseplacesbackgroundedit.Library.MyLato_BoldTextView;
import com.garromex.famouseplacesbackgroundedit.R;

/**
 * Views of Places_BgSecond_Screen (layout activity_bg_second): one category's pictures as a grid.
 */
public final class BgSecondBinding {
    public final ConstraintLayout root;
    public final LinearLayout adLayout;
    public final FrameLayout adContainer;
    public final MyLato_BoldTextView titleText;
    public final RecyclerView categoryGrid;
    public final ImageView backButton;

    public BgSecondBinding(ConstraintLayout root) {
        this.root = root;
        this.adLayout = root.findViewById(R.id.adLayout);
        this.adContainer = root.findViewById(R.id.adContainer);
        this.titleText = root.findViewById(R.id.titleText);
        this.categoryGrid = root.findViewById(R.id.categoryGrid);
        this.backButton = root.findViewById(R.id.backButton);
    }

    public static BgSecondBinding inflate(LayoutInflater inflater) {
        return new BgSecondBinding((ConstraintLayout) inflater.inflate(R.layout.activity_bg_second, null, false));
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
