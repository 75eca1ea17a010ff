package app.editor.ui;

import android.util.DisplayMetrics;

import app.ui.PlaceItemViews;
import androidx.recyclerview.widget.RecyclerView;
import com.garromex.famouseplacesbackgroundedit.Places_BgSecond_Screen;

/**
 * Holder that sizes its image cell from the screen width when it is created.
 */
public final class SizedViewHolder extends RecyclerView.ViewHolder {
    public final PlaceItemViews views;

    public SizedViewHolder(ImageListAdapter imageListAdapter, PlaceItemViews foregroundImg) {
        super(foregroundImg.container);
        this.views = foregroundImg;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Places_BgSecond_Screen) imageListAdapter.host).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // height follows a 360:500 ratio of half the screen width
        int i = displayMetrics.widthPixels / 2;
        int i2 = i / 2;
        // The multiply comes before the divide to keep precision; the value stays far below int
        // overflow for real screen widths.
        int i3 = (((i * 500) / 360) - i2) + i2;
        foregroundImg.overlay.getLayoutParams().height = i3;
    }
}
