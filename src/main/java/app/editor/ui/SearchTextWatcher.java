/*
 * Filters the category list of Places_Background_Screen as the search text changes, swapping the
 * adapter's items and showing or hiding a no-results label. Only afterTextChanged does any work.
 */
package app.editor.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.garromex.famouseplacesbackgroundedit.Places_Background_Screen;
import model.AssetCategory;
import model.AssetItem;

import java.util.ArrayList;

public final class SearchTextWatcher implements TextWatcher {

    public final Places_Background_Screen activity;

    public SearchTextWatcher(Places_Background_Screen activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Empty text ends the search: searchActive goes false and the adapter shows
        // displayCategories again.
        if (s.toString().isEmpty()) {
            this.activity.searchActive = false;
            BackgroundAdapter adapter = this.activity.categoryAdapter;
            adapter.items = this.activity.displayCategories;
            adapter.notifyDataSetChanged();
            this.activity.binding.noResultsText.setVisibility(View.GONE);
            return;
        }
        this.activity.searchActive = true;
        ArrayList matches = new ArrayList();
        // Matching is a case-insensitive substring test. A category whose name matches is added
        // whole; otherwise a new AssetCategory holds only the items whose displayName matches. For
        // example, the query "tow" against a category named "Landmarks" with items "Tower" and
        // "Bridge" gives a copy holding just "Tower", with count 1.
        for (AssetCategory assetCategory : (ArrayList<AssetCategory>) this.activity.allCategories) {
            if (assetCategory.name.toLowerCase().contains(s.toString().toLowerCase())) {
                matches.add(assetCategory);
            } else {
                ArrayList matchingItems = new ArrayList();
                for (AssetItem assetItem : (ArrayList<AssetItem>) assetCategory.items) {
                    if (assetItem.displayName.toLowerCase().contains(s.toString().toLowerCase())) {
                        matchingItems.add(assetItem);
                    }
                }
                // Categories with no matching item are left out.
                if (!matchingItems.isEmpty()) {
                    AssetCategory filtered = new AssetCategory();
                    filtered.name = assetCategory.name;
                    filtered.items = matchingItems;
                    filtered.count = matchingItems.size();
                    matches.add(filtered);
                }
            }
        }
        if (matches.isEmpty()) {
            this.activity.binding.noResultsText.setVisibility(View.VISIBLE);
        } else {
            this.activity.binding.noResultsText.setVisibility(View.GONE);
        }
        BackgroundAdapter adapter = this.activity.categoryAdapter;
        // The adapter gets a fresh list on each change, and allCategories is only read, never
        // modified.
        adapter.items = matches;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
