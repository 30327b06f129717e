/*
 * Looks up one Item in ItemCatalog.ITEMS_BY_ID in onCreate and writes its details into the
 * inflated layout in onCreateView; the fragment lifecycle runs onCreate first, so the item is
 * known before the view is built.
 */
package com.callevex.galaxy.card.game.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callevex.galaxy.card.game.activity.items.Item;
import com.callevex.galaxy.card.game.activity.items.ItemCatalog;

import winplay.gamevipdoithuong.thecao.R;

/**
 * Shows the details of the catalog item named by the argument "item_id".
 */
public class RankingItemDetailFragment extends Fragment {
    private Item item;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments or the "item_id" key, item stays null and onCreateView leaves the text
        // as the layout defines it.
        if (getArguments() != null && getArguments().containsKey("item_id")) {
            item = ItemCatalog.ITEMS_BY_ID.get(getArguments().getString("item_id"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the framework attaches the fragment's returned
        // view to the container itself.
        View rootView = inflater.inflate(R.layout.rankingitems_detail, container, false);
        if (item != null) {
            ((TextView) rootView.findViewById(R.id.rankingitems_detail)).setText(item.details);
        }
        return rootView;
    }
}
