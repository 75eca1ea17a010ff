/*
 * Feeds the saved-creations grid from a list of file paths. getView inflates a cell only when no
 * recycled view is given, keeping the found views in a GridItemHolder tag. On every call it sets
 * checkbox visibility from the screen's initialized flag, attaches click listeners, loads the
 * thumbnail with Glide, and checks the box from checkedStates. checkedStates needs a non-null
 * Boolean for every position.
 */
package app.editor.ui;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.garromex.famouseplacesbackgroundedit.Places_MyCreate_Screen;

import listener.IndexedClickListener;

import java.util.ArrayList;
import com.garromex.famouseplacesbackgroundedit.R;

public final class PhotoGridAdapter extends BaseAdapter {
    public final Places_MyCreate_Screen screen;
    public final ArrayList photoPaths;

    public final LayoutInflater inflater;

    public PhotoGridAdapter(Places_MyCreate_Screen screen, ArrayList photoPaths) {
        this.screen = screen;
        this.photoPaths = photoPaths;
        this.inflater = (LayoutInflater) this.screen.getSystemService("layout_inflater");
    }

    @Override
    public int getCount() {
        return photoPaths.size();
    }

    @Override
    public Object getItem(int itemPosition) {
        // This returns the position itself, boxed, not the path stored at that position.
        return itemPosition;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemHolder viewHolder;
        View itemView;
        if (convertView == null) {
            viewHolder = new GridItemHolder();
            itemView = inflater.inflate(R.layout.item_my_creation, null);

            viewHolder.imageView = (ImageView)itemView.findViewById(R.id.gridImageView);
            viewHolder.imageContainer = (RelativeLayout)itemView.findViewById(R.id.imageContainer);
            viewHolder.checkBox = (CheckBox)itemView.findViewById(R.id.checkBox);
            viewHolder.selectContainer = (RelativeLayout)itemView.findViewById(R.id.selectContainer);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            screen.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Thumbnails are half the screen wide with a 360:500 aspect ratio.
            int halfWidth = displayMetrics.widthPixels;
            halfWidth /= 2;
            // The subtraction and addition of halfWidth / 2 cancel, so the height set is halfWidth
            // * 500 / 360. For example, a 1080 px wide screen gives halfWidth 540, then 750 - 270
            // = 480, then 480 + 270 = 750.
            int height = halfWidth / 2;
            height = halfWidth * 500 / 360 - height;
            viewHolder.imageView.getLayoutParams().height = height + halfWidth / 2;
            itemView.setTag(viewHolder);
        } else {
            viewHolder = (GridItemHolder) convertView.getTag();
            itemView = convertView;
        }

        // Visibility is set on every call because a recycled cell keeps whatever state it last
        // had.
        if(screen.initialized){
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        }else{
            viewHolder.checkBox.setVisibility(View.GONE);
        }
        viewHolder.checkBox.setId(position);
        viewHolder.imageView.setId(position);

        // New listeners are attached on every bind, so a recycled cell does not keep one made for
        // an earlier position.
        viewHolder.imageContainer.setOnClickListener(new IndexedClickListener(6, viewHolder));
        viewHolder.checkBox.setOnClickListener(new IndexedClickListener(7, this));
        viewHolder.selectContainer.setOnClickListener(new ItemClickListener(this, position, 4));

        // The try also covers reading the path, so an exception there is swallowed as well.
        try {
            RequestManager requestManager = Glide.with(screen);
            String path = (String) photoPaths.get(position);
            requestManager.getClass();
            RequestBuilder requestBuilder = requestManager.load(path);
            requestBuilder.into(viewHolder.imageView);

        } catch (Exception e){
            // A thumbnail that fails to load is left empty.
        }

        viewHolder.checkBox.setChecked((Boolean) screen.checkedStates.get(position));

        return itemView;
    }


}
