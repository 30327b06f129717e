/*
 * Handles a tap on a ranking row. In two-pane layouts it swaps a detail fragment into the
 * activity's container; otherwise it opens the detail activity. Either way the item id is passed
 * under "item_id".
 */
package com.callevex.galaxy.card.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.callevex.galaxy.card.game.fragment.RankingItemDetailFragment;

import winplay.gamevipdoithuong.thecao.R;

class RankingItemClickListener implements View.OnClickListener {


    final RankingItemsAdapter adapter;
    final RankingItemViewHolder holder;

    RankingItemClickListener(RankingItemsAdapter adapter, RankingItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        // hasDetailContainer is owned by the list activity and decides which of the two paths is
        // used.
        if (adapter.activity.hasDetailContainer) {
            Bundle arguments = new Bundle();
            // holder.item is read at click time, so a recycled holder opens the item it currently
            // shows.
            arguments.putString("item_id", holder.item.itemId);
            RankingItemDetailFragment fragment = new RankingItemDetailFragment();
            fragment.setArguments(arguments);
            // Uses the framework fragment manager, matching the framework
            // RankingItemDetailFragment, and replaces any detail already shown.
            adapter.activity.getFragmentManager().beginTransaction()
                    .replace(R.id.rankingitems_detail_container, fragment)
                    .commit();
        } else {
            Context context = v.getContext();
            // On a single pane the receiving activity reads the same "item_id" extra the fragment
            // gets as an argument.
            Intent intent = new Intent(context, RankingItemsDetailActivity.class);
            intent.putExtra("item_id", holder.item.itemId);
            context.startActivity(intent);
        }
    }

}
