/*
 * Feeds a RecyclerView in one of two fixed modes. The three-argument constructor gives mode 0,
 * where each row shows a category with a title, a count and a nested horizontal list. The
 * two-argument constructor gives mode 1, where each row is a place card for one AssetItem. A
 * category row builds its nested list from a second BackgroundAdapter in mode 1, so one class
 * draws both levels. onCreateViewHolder looks up every required child view once and stores it on
 * the holder, and onBindViewHolder fills those views on each bind. Clicks are passed to
 * ItemClickListener for category rows and to BackgroundItemClickListener for cards. Both listeners
 * read screen and items back from this adapter.
 */
package app.editor.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.ui.PlaceItemViews;
import model.AssetCategory;
import model.AssetItem;
import app.files.FontFileMapper;
import views.ViewSet;
import com.garromex.famouseplacesbackgroundedit.Library.MyLato_BoldTextView;
import com.garromex.famouseplacesbackgroundedit.Library.MyLato_RegularTextView;
import com.garromex.famouseplacesbackgroundedit.Places_Background_Screen;
import com.google.android.gms.internal.ads.ScreenHelpers;

import java.util.ArrayList;
import com.garromex.famouseplacesbackgroundedit.R;

public final class BackgroundAdapter extends RecyclerView.Adapter {
    // 0: category rows, 1: items of one category
    public final int mode;
    /**
     * The screen is the Context for Glide, layout managers and animations. The click listeners
     * also read its searchActive flag and use it to start activities or finish with a result.
     */
    public final Places_Background_Screen screen;

    /**
     * Item-mode constructor. Every element of items must be an AssetItem, because binding casts
     * each one.
     */
    public BackgroundAdapter(Places_Background_Screen screen, ArrayList items) {
        super();
        this.mode = 1;
        this.screen = screen;
        this.items = items;
    }

    /**
     * The list is held by reference, not copied. In mode 0 it holds AssetCategory objects and in
     * mode 1 AssetItem objects, and click listeners index into it with the bound position.
     */
    public ArrayList items;

    @Override
    public final int getItemCount() {
        // Both modes count the same list, so the row count is always items.size().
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
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
                // Each bind creates a fresh horizontal LinearLayoutManager and child adapter,
                // replacing whatever a recycled holder showed for an earlier category.
                categoryViewHolder.views.list.setLayoutManager(new LinearLayoutManager(screen, RecyclerView.HORIZONTAL, false));
                ViewSet views = categoryViewHolder.views;
                RecyclerView recyclerView = views.list;
                ArrayList categoryItems = ((AssetCategory) this.items.get(position)).items;
                // The child adapter is in item mode, and its positions restart at 0 for every
                // category, so the position-3 rule applies to the fourth card of each row.
                BackgroundAdapter backgroundAdapter = new BackgroundAdapter(screen, categoryItems);
                recyclerView.setAdapter(backgroundAdapter);
                views.list.setHasFixedSize(true);
                // The layout animation is reloaded on every bind, so it plays for the nested list
                // each time the row is bound.
                views.list.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(screen, R.anim.category_list_animation));
                String name = ((AssetCategory) this.items.get(position)).name;
                views.title.setText(name);
                // The label is an opening parenthesis, the category count and a closing
                // parenthesis, e.g. "(12)" for a count of 12.
                String countText = ScreenHelpers.appendValue(new StringBuilder("("), ((AssetCategory) this.items.get(position)).count, ")");
                views.count.setText(countText);
                // Kind 0 tells ItemClickListener to treat the target as this adapter and use the
                // position to look up the AssetCategory.
                ItemClickListener clickListener = new ItemClickListener(this, position, 0);
                views.container.setOnClickListener(clickListener);
                return;
            }
            default: {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                AssetItem item = (AssetItem) this.items.get(position);
                itemViewHolder.views.label.setText(item.displayName);
                // Glide loads the image path into the card's image view asynchronously. Binding
                // returns before the image appears.
                RequestManager requestManager = Glide.with(screen);
                String imagePath = item.imagePath;
                RequestBuilder requestBuilder = requestManager.load(imagePath);
                PlaceItemViews views = itemViewHolder.views;
                requestBuilder.into(views.image);
                // Unless a search filters the list, only position 3 shows the container, which matches the
                // position-3 branch in the click handlers.
                if (screen.searchActive) {
                    // The container visibility is set in every branch because holders are
                    // recycled, and a card reused from position 3 would otherwise stay visible.
                    views.container.setVisibility(View.GONE);
                } else if (position == 3) {
                    views.container.setVisibility(View.VISIBLE);
                } else {
                    views.container.setVisibility(View.GONE);
                }
                BackgroundItemClickListener clickListener = new BackgroundItemClickListener(this, item, position);
                // The listener goes on the overlay view, not the image, and captures both the item
                // and its position for later branching.
                views.overlay.setOnClickListener(clickListener);
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.mode) {
            case 0: {
                // The layout is inflated with a null parent, so the root's layout_ attributes from
                // XML are not applied against the RecyclerView.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category_row, null, false);
                // missingId always holds the ID being checked, so the exception names the first
                // view that is missing.
                int missingId = R.id.categoryContainer;
                // Lookups are nested, so each later view is searched only after the earlier ones
                // are found.
                LinearLayout container = (LinearLayout) FontFileMapper.findChildViewById(inflate, R.id.categoryContainer);
                if (container != null) {
                    missingId = R.id.categoryItemList;
                    RecyclerView list = (RecyclerView) FontFileMapper.findChildViewById(inflate, R.id.categoryItemList);
                    if (list != null) {
                        missingId = R.id.categoryTitle;
                        MyLato_BoldTextView title = (MyLato_BoldTextView) FontFileMapper.findChildViewById(inflate, R.id.categoryTitle);
                        if (title != null) {
                            missingId = R.id.categoryCount;
                            MyLato_RegularTextView count = (MyLato_RegularTextView) FontFileMapper.findChildViewById(inflate, R.id.categoryCount);
                            if (count != null) {
                                // The cast requires the layout root to be a LinearLayout. Any
                                // other root type throws ClassCastException here.
                                LinearLayout root = (LinearLayout) inflate;
                                ViewSet views = new ViewSet(root, container, list, title, count);
                                CategoryViewHolder categoryViewHolder = new CategoryViewHolder(root);
                                // onBindViewHolder reads the holder's views field, so it must be
                                // set before the holder is returned.
                                categoryViewHolder.views = views;
                                return categoryViewHolder;
                            }
                        }
                    }
                }
                // Any missing view ends here. getResourceName gives the full resource name of the
                // ID that failed, such as the package-qualified categoryTitle.
                String message = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            default: {
                // Card holders follow the same pattern: six required views, each checked in order
                // before the holder is built.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_place_card, null, false);
                int missingId = R.id.placeCard;
                CardView cardView = (CardView) FontFileMapper.findChildViewById(inflate, R.id.placeCard);
                if (cardView != null) {
                    missingId = R.id.placeImageFrame;
                    ImageView imageFrame = (ImageView) FontFileMapper.findChildViewById(inflate, R.id.placeImageFrame);
                    if (imageFrame != null) {
                        missingId = R.id.placeImage;
                        ImageView placeImage = (ImageView) FontFileMapper.findChildViewById(inflate, R.id.placeImage);
                        if (placeImage != null) {
                            missingId = R.id.imagePlay;
                            RelativeLayout imagePlay = (RelativeLayout) FontFileMapper.findChildViewById(inflate, R.id.imagePlay);
                            if (imagePlay != null) {
                                missingId = R.id.makeDesign;
                                RelativeLayout makeDesign = (RelativeLayout) FontFileMapper.findChildViewById(inflate, R.id.makeDesign);
                                if (makeDesign != null) {
                                    missingId = R.id.placeName;
                                    MyLato_RegularTextView placeName = (MyLato_RegularTextView) FontFileMapper.findChildViewById(inflate, R.id.placeName);
                                    if (placeName != null) {
                                        LinearLayout root = (LinearLayout) inflate;
                                        // imageFrame is checked for presence but placeImage is the
                                        // one stored.
                                        PlaceItemViews itemViews = new PlaceItemViews(root, placeImage, imagePlay, makeDesign, placeName);
                                        // The holder is built from the root view, and its views
                                        // field is filled before return for use in binding.
                                        ItemViewHolder itemViewHolder = new ItemViewHolder(root);
                                        itemViewHolder.views = itemViews;
                                        return itemViewHolder;
                                    }
                                }
                            }
                        }
                    }
                }
                String message = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
        }
    }

    /**
     * Category-mode constructor. The Context argument is not stored. Every later use goes through
     * screen, and items must hold AssetCategory objects.
     */
    public BackgroundAdapter(Places_Background_Screen screen, Context context, ArrayList items) {
        super();
        this.mode = 0;
        this.screen = screen;
        this.items = items;
    }
}
