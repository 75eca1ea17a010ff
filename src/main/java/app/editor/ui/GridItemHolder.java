/*
 * Caches the views of one photo grid cell so that PhotoGridAdapter can reuse them without looking
 * them up again.
 */
package app.editor.ui;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class GridItemHolder {
    public RelativeLayout imageContainer;
    public CheckBox checkBox;
    public RelativeLayout selectContainer;
    public ImageView imageView;
}
