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

/**
 * Serves two modes: constructor (screen, context, list) gives category rows and (screen, list)
 * gives the items of one category.
 */
public final class BackgroundAdapter extends RecyclerView.Adapter {
    // 0: category rows, 1: items of one category
    public final int mode;
    public final Places_Background_Screen screen;

    public BackgroundAdapter(Places_Background_Screen places_Background_Screen, ArrayList arrayList) {
        super();
        // The item mode used for each row's nested list.
        this.mode = 1;
        this.screen = places_Background_Screen;
        this.items = arrayList;
    }

    public ArrayList items;

    /**
     * Both modes count the same list.
     */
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
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Places_Background_Screen places_Background_Screen = this.screen;
        switch (this.mode) {
            case 0: {
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
                ((RecyclerView) categoryViewHolder.views.list).setLayoutManager(new LinearLayoutManager(places_Background_Screen, 0, false));
                ViewSet views = categoryViewHolder.views;
                RecyclerView recyclerView = (RecyclerView) views.list;
                ArrayList categoryItems = ((AssetCategory) this.items.get(i)).items;
                BackgroundAdapter backgroundAdapter = new BackgroundAdapter(places_Background_Screen, categoryItems);
                recyclerView.setAdapter(backgroundAdapter);
                ((RecyclerView) views.list).setHasFixedSize(true);
                ((RecyclerView) views.list).setLayoutAnimation(AnimationUtils.loadLayoutAnimation(places_Background_Screen, R.anim.category_list_animation));
                String str = ((AssetCategory) this.items.get(i)).name;
                ((MyLato_BoldTextView) views.title).setText(str);
                // The count is shown in brackets, e.g. 12 becomes "(12)".
                String countText = ScreenHelpers.appendValue(new StringBuilder("("), ((AssetCategory) this.items.get(i)).count, ")");
                ((MyLato_RegularTextView) views.count).setText(countText);
                ItemClickListener clickListener = new ItemClickListener(this, i, 0);
                ((LinearLayout) views.container).setOnClickListener(clickListener);
                return;
            }
            default: {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                AssetItem item = (AssetItem) this.items.get(i);
                itemViewHolder.views.label.setText(item.displayName);
                RequestManager requestManager = Glide.with(places_Background_Screen);
                String imagePath = item.imagePath;
                RequestBuilder requestBuilder = requestManager.load(imagePath);
                PlaceItemViews views = itemViewHolder.views;
                requestBuilder.into(views.image);
                // Until data is loaded, only position 3 shows the container, which matches the
                // position-3 branch in the click handlers.
                if (places_Background_Screen.dataLoaded) {
                    views.container.setVisibility(View.GONE);
                } else if (i == 3) {
                    views.container.setVisibility(View.VISIBLE);
                } else {
                    views.container.setVisibility(View.GONE);
                }
                // The click handler holds the item itself, not only its index.
                BackgroundItemClickListener clickListener = new BackgroundItemClickListener(this, item, i);
                views.overlay.setOnClickListener(clickListener);
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.mode) {
            case 0: {
                // Inflated with a null parent, so any layout params from the XML root are not
                // applied.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category_row, null, false);
                // i always holds the ID being checked, so the exception names the first view that
                // is missing.
                int i = R.id.categoryContainer;
                LinearLayout linearLayout = (LinearLayout) FontFileMapper.findChildViewById(inflate, R.id.categoryContainer);
                if (linearLayout != null) {
                    i = R.id.categoryItemList;
                    RecyclerView recyclerView = (RecyclerView) FontFileMapper.findChildViewById(inflate, R.id.categoryItemList);
                    if (recyclerView != null) {
                        i = R.id.categoryTitle;
                        MyLato_BoldTextView myLato_BoldTextView = (MyLato_BoldTextView) FontFileMapper.findChildViewById(inflate, R.id.categoryTitle);
                        if (myLato_BoldTextView != null) {
                            i = R.id.categoryCount;
                            MyLato_RegularTextView myLato_RegularTextView = (MyLato_RegularTextView) FontFileMapper.findChildViewById(inflate, R.id.categoryCount);
                            if (myLato_RegularTextView != null) {
                                LinearLayout linearLayout2 = (LinearLayout) inflate;
                                ViewSet viewSet = new ViewSet(linearLayout2, linearLayout, recyclerView, myLato_BoldTextView, myLato_RegularTextView);
                                CategoryViewHolder categoryViewHolder = new CategoryViewHolder(linearLayout2);
                                categoryViewHolder.views = viewSet;
                                return categoryViewHolder;
                            }
                        }
                    }
                }
                // A layout missing any required child fails fast with that child's resource name.
                String message = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
                throw new NullPointerException(message);
            }
            default: {
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_place_card, null, false);
                // The card view is only checked for presence; it is not stored in the holder.
                int i = R.id.placeCard;
                CardView cardView = (CardView) FontFileMapper.findChildViewById(inflate, R.id.placeCard);
                if (cardView != null) {
                    i = R.id.placeImageFrame;
                    ImageView imageView = (ImageView) FontFileMapper.findChildViewById(inflate, R.id.placeImageFrame);
                    if (imageView != null) {
                        i = R.id.placeImage;
                        ImageView imageView2 = (ImageView) FontFileMapper.findChildViewById(inflate, R.id.placeImage);
                        if (imageView2 != null) {
                            i = R.id.imagePlay;
                            RelativeLayout imagePlay = (RelativeLayout) FontFileMapper.findChildViewById(inflate, R.id.imagePlay);
                            if (imagePlay != null) {
                                i = R.id.makeDesign;
                                RelativeLayout makeDesign = (RelativeLayout) FontFileMapper.findChildViewById(inflate, R.id.makeDesign);
                                if (makeDesign != null) {
                                    i = R.id.placeName;
                                    MyLato_RegularTextView myLato_RegularTextView2 = (MyLato_RegularTextView) FontFileMapper.findChildViewById(inflate, R.id.placeName);
                                    if (myLato_RegularTextView2 != null) {
                                        LinearLayout linearLayout3 = (LinearLayout) inflate;
                                        // imageView is checked for presence but imageView2 is the
                                        // one stored.
                                        PlaceItemViews foregroundImg = new PlaceItemViews(linearLayout3, imageView2, imagePlay, makeDesign, myLato_RegularTextView2);
                                        ItemViewHolder itemViewHolder = new ItemViewHolder(linearLayout3);
                                        itemViewHolder.views = foregroundImg;
                                        return itemViewHolder;
                                    }
                                }
                            }
                        }
                    }
                }
                String message = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
                throw new NullPointerException(message);
            }
        }
    }

    public BackgroundAdapter(Places_Background_Screen places_Background_Screen, Context context, ArrayList arrayList) {
        super();
        this.mode = 0;
        this.screen = places_Background_Screen;
        this.items = arrayList;
    }
}
