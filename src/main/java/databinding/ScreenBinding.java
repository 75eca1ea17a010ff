/*
 * inflate builds the layout with no parent, and the constructor looks each view up by id under
 * root. getRoot hands that root to whoever shows it.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garromex.famouseplacesbackgroundedit.Library.MyLato_RegularTextView;
import com.garromex.famouseplacesbackgroundedit.R;

/**
 * Views of Places_Background_Screen (layout activity_background). noResultsText is the label shown
 * when a search matches nothing.
 */
public final class ScreenBinding {
    public final ConstraintLayout root;
    public final ImageView backButton;
    public final ImageView menuButton;
    public final ImageView createButton;
    public final LinearLayout adLayout;
    public final FrameLayout adContainer;
    public final RecyclerView categoryList;
    public final EditText searchInput;
    public final MyLato_RegularTextView noResultsText;

    public ScreenBinding(ConstraintLayout root) {
        this.root = root;
        // Each lookup returns null when the id is absent from the layout, leaving that field null.
        // A view of another type under the id fails here with ClassCastException.
        this.backButton = root.findViewById(R.id.backBtn);
        this.menuButton = root.findViewById(R.id.menuImage);
        this.createButton = root.findViewById(R.id.createBtn);
        this.adLayout = root.findViewById(R.id.adLayout);
        this.adContainer = root.findViewById(R.id.adContainer);
        this.categoryList = root.findViewById(R.id.categoryList);
        this.searchInput = root.findViewById(R.id.searchInput);
        this.noResultsText = root.findViewById(R.id.noResultsText);
    }

    public static ScreenBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back unattached. The cast
        // requires the layout's top view to be a ConstraintLayout.
        return new ScreenBinding((ConstraintLayout) inflater.inflate(R.layout.activity_background, null, false));
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
