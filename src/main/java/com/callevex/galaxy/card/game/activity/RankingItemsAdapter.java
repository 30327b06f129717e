/*
 * Adapter that inflates ranking rows and fills them from a list of items. Each bind writes the
 * item into the holder and attaches a click listener tied to this adapter and holder, through
 * which clicks reach the owning activity.
 */
package com.callevex.galaxy.card.game.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.galaxy.card.game.activity.items.Item;

import java.util.List;

import winplay.gamevipdoithuong.thecao.R;

/**
 * Lists ranking items; clicking one opens its details.
 */
public class RankingItemsAdapter extends RecyclerView.Adapter<RankingItemViewHolder> {

    /**
     * Holds the caller's list reference; the item count and binding read it live.
     */
    private final List<Item> items;
    /**
     * Package-visible so the click listener can reach the activity's layout flag and fragment
     * manager.
     */
    final RankingItemsListActivity activity;

    public RankingItemsAdapter(RankingItemsListActivity activity, List<Item> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RankingItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rankingitems_list_content, parent, false);
        return new RankingItemViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RankingItemViewHolder holder, int position) {
        // The holder's item is stored before the texts so the click listener always sees the item
        // now on screen.
        holder.item = items.get(position);
        holder.idText.setText(items.get(position).itemId);
        holder.contentText.setText(items.get(position).itemName);
        // A fresh listener is attached on each bind because holders are reused for different
        // positions.
        holder.view.setOnClickListener(new RankingItemClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
