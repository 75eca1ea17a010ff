package views;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.garromex.famouseplacesbackgroundedit.Library.MyLato_BoldTextView;
import com.garromex.famouseplacesbackgroundedit.Library.MyLato_RegularTextView;

/**
 * Views of one category row on the home screen (layout item_category_row), found by
 * BackgroundAdapter. The root is passed in but not kept.
 */
public final class ViewSet {
    public final LinearLayout container;
    public final RecyclerView list;
    public final MyLato_BoldTextView title;
    public final MyLato_RegularTextView count;

    /**
     * root is not stored; only the four inner views are kept.
     */
    public ViewSet(LinearLayout root, LinearLayout container, RecyclerView list, MyLato_BoldTextView title, MyLato_RegularTextView count) {
        this.container = container;
        this.list = list;
        this.title = title;
        this.count = count;
    }
}
