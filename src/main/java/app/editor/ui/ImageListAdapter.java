/*
 * Feeds a RecyclerView in one of two modes chosen at construction. Mode 0 shows a category's
 * images from file paths, each with a label taken from the file name, and its clicks go to
 * ItemClickListener with kind 1. Mode 1 shows overlay thumbnails, highlights the row matching the
 * overlay screen's current index, and sends clicks to OverlayClickListener. Both modes cast host
 * to a specific screen type during binding, so the host must match the mode.
 */
package app.editor.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import app.ui.PlaceItemViews;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import app.files.FontFileMapper;
import com.garromex.famouseplacesbackgroundedit.Library.MyLato_RegularTextView;
import com.garromex.famouseplacesbackgroundedit.Places_BgSecond_Screen;
import com.garromex.famouseplacesbackgroundedit.Places_OverlayImg_Screen;

import java.io.File;
import java.util.ArrayList;
import com.garromex.famouseplacesbackgroundedit.R;

public final class ImageListAdapter extends RecyclerView.Adapter {
    public final AppCompatActivity host;
    /**
     * Holds String file paths in both modes. Binding and the click listeners index it by adapter
     * position.
     */
    public final ArrayList items;
    // 0: images of a category, 1: overlay thumbnails
    public final int mode;

    /**
     * Mode 0 requires host to be a Places_BgSecond_Screen and mode 1 a Places_OverlayImg_Screen,
     * or binding throws ClassCastException.
     */
    public ImageListAdapter(AppCompatActivity host, ArrayList items, int mode) {
        super();
        this.mode = mode;
        this.host = host;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0: {
                File file = new File((String) this.items.get(position));
                SizedViewHolder sizedViewHolder = (SizedViewHolder) holder;
                TextView textView = sizedViewHolder.views.label;
                String name = file.getName();
                String str = Places_BgSecond_Screen.selectedCategory;
                // The label drops the first two characters and the extension and turns underscores
                // into spaces, so "01Old_Bridge.png" shows "Old Bridge". A name with no dot, or
                // whose last dot comes before index 2, makes substring throw.
                textView.setText(name.substring(2, name.lastIndexOf(".")).replace('_', ' '));
                Places_BgSecond_Screen screen = (Places_BgSecond_Screen) host;
                RequestManager requestManager = Glide.with(screen);
                String path = (String) this.items.get(position);
                requestManager.load(path).into(sizedViewHolder.views.image);
                // Kind 1 makes ItemClickListener treat the target as this adapter and read
                // items.get(position) as the chosen path.
                ItemClickListener itemClickListener = new ItemClickListener(this, position, 1);
                sizedViewHolder.views.image.setOnClickListener(itemClickListener);
                return;
            }
            default: {
                ViewHolder viewHolder = (ViewHolder) holder;
                // currentIndex is read from the overlay screen on every bind, so only a rebind
                // updates the highlight after it changes.
                Places_OverlayImg_Screen overlayScreen = (Places_OverlayImg_Screen) host;
                RequestManager requestManager = Glide.with(overlayScreen);
                String path = (String) this.items.get(position);
                requestManager.load(path).into(viewHolder.thumbnail);
                OverlayClickListener overlayClickListener = new OverlayClickListener(this, position);
                viewHolder.thumbnail.setOnClickListener(overlayClickListener);
                // Both branches set a colour because holders are recycled. Without the transparent
                // branch a reused row would keep the highlight.
                if (overlayScreen.currentIndex == position) {
                    viewHolder.container.setBackgroundColor(overlayScreen.getResources().getColor(R.color.themeBtnColor));
                } else {
                    viewHolder.container.setBackgroundColor(Color.TRANSPARENT);
                }
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.mode) {
            case 0: {
                // The grid layout is inflated with a null parent, and its size comes from
                // SizedViewHolder, which sets the overlay height from the screen width.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_place_grid, null, false);
                int missingId = R.id.placeGridImage;
                ImageView image = (ImageView) FontFileMapper.findChildViewById(inflate, R.id.placeGridImage);
                if (image != null) {
                    missingId = R.id.placeGridOverlay;
                    RelativeLayout overlay = (RelativeLayout) FontFileMapper.findChildViewById(inflate, R.id.placeGridOverlay);
                    if (overlay != null) {
                        missingId = R.id.placeGridLabel;
                        MyLato_RegularTextView label = (MyLato_RegularTextView) FontFileMapper.findChildViewById(inflate, R.id.placeGridLabel);
                        if (label != null) {
                            RelativeLayout container = (RelativeLayout) inflate;
                            PlaceItemViews itemViews = new PlaceItemViews(container, image, overlay, label);
                            // The SizedViewHolder constructor reads the host's display metrics, so
                            // this holder must be created while host is attached to a window.
                            return new SizedViewHolder(this, itemViews);
                        }
                    }
                }
                String message = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            default: {
                // Here the parent is passed with attachToRoot false, so the root's XML layout
                // params apply but RecyclerView still does the attaching.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_overlay_thumbnail, viewGroup, false);
                ViewHolder viewHolder = new ViewHolder(inflate);
                // These two lookups are not checked for null, unlike the grid branch, which throws
                // a named exception.
                viewHolder.thumbnail = (ImageView) inflate.findViewById(R.id.overlayThumbnail);
                viewHolder.container = (RelativeLayout) inflate.findViewById(R.id.overlayThumbContainer);
                return viewHolder;
            }
        }
    }
}
