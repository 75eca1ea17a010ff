/*
 * RecyclerView adapter serving two lists chosen by mode. Mode 0 shows font samples, each row a
 * label drawn in one Typeface from items; any other mode shows background thumbnails loaded by
 * Glide from URL strings in items. Rows get an ItemClickListener carrying this adapter, the
 * position and a code of 2 for fonts or 3 for images. The font row whose position equals
 * screen.lastIndex is drawn in the accent color, so a change of lastIndex needs
 * notifyDataSetChanged to move the highlight.
 */
package app.editor.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.garromex.famouseplacesbackgroundedit.Places_FirstEditing_Screen;
import com.garromex.famouseplacesbackgroundedit.R;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class OptionsAdapter extends RecyclerView.Adapter {
    public final int mode;
    public final Places_FirstEditing_Screen screen;
    /**
     * Untyped list whose element type must fit the mode: Typeface for mode 0 and String URLs
     * otherwise, or the casts in onBindViewHolder throw ClassCastException.
     */
    public final ArrayList items;

    public OptionsAdapter(Places_FirstEditing_Screen screen, ArrayList items, int mode) {
        super();
        this.mode = mode;
        this.screen = screen;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
            default:
                return this.items.size();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater;
        switch (this.mode) {
            case 0:
                inflater = LayoutInflater.from(viewGroup.getContext());
                View fontView = inflater.inflate(R.layout.items_list, viewGroup, false);
                // The holder type follows the mode, matching the cast in onBindViewHolder.
                FontViewHolder viewHolder = new FontViewHolder(fontView);
                viewHolder.label = (TextView) fontView.findViewById(R.id.label);
                return viewHolder;
            default:
                inflater = LayoutInflater.from(viewGroup.getContext());
                View imageRow = inflater.inflate(R.layout.layout_bottom_background, viewGroup, false);
                ImageViewHolder holder = new ImageViewHolder(imageRow);
                holder.image = (ImageView) imageRow.findViewById(R.id.imagebackground);
                LinearLayout backgroundLayout = (LinearLayout) imageRow.findViewById(R.id.background_layout);
                return holder;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                FontViewHolder fontViewHolder = (FontViewHolder) holder;
                fontViewHolder.label.setTypeface((Typeface) this.items.get(position));
                fontViewHolder.label.setOnClickListener(new ItemClickListener(this, position, 2));
                if (this.screen.lastIndex == position) {
                    fontViewHolder.label.setTextColor(this.screen.getResources().getColor(R.color.colorAccent));
                } else {
                    // Both colors are set explicitly so a recycled row that was highlighted loses
                    // the accent.
                    fontViewHolder.label.setTextColor(Color.BLACK);
                }
                break;
            default:
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                // Loads the URL string into the row's image through Glide.
                RequestManager requestManager = Glide.with(this.screen);
                String imageUrl = (String) this.items.get(position);

                RequestBuilder imageRequest = requestManager.load(imageUrl);
                // into replaces any load still pending for this recycled ImageView, so a reused
                // row does not show an old image.
                imageRequest.into(imageViewHolder.image);
                imageViewHolder.image.setOnClickListener(new ItemClickListener(this, position, 3));
        }

    }
}
