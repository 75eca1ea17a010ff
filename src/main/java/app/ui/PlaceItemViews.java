/*
 * Holds the four views of one place list item: image, container, overlay and label. The two
 * constructors take them in different orders, and the second also accepts a LinearLayout root that
 * it does not store.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garromex.famouseplacesbackgroundedit.Library.MyLato_RegularTextView;

public final class PlaceItemViews {
    public final ImageView image;
    public final RelativeLayout container;
    public final RelativeLayout overlay;
    public final MyLato_RegularTextView label;

    public PlaceItemViews(RelativeLayout container, ImageView image, RelativeLayout overlay, MyLato_RegularTextView label) {
        this.container = container;
        this.image = image;
        this.overlay = overlay;
        this.label = label;
    }

    public PlaceItemViews(LinearLayout root, ImageView image, RelativeLayout container, RelativeLayout overlay, MyLato_RegularTextView label) {
        this.image = image;
        this.container = container;
        this.overlay = overlay;
        this.label = label;
    }
}
