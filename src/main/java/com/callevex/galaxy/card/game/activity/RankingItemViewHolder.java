/*
 * Recycler row holder that looks up its id and content text views once at creation. It also keeps
 * the item the adapter last bound to it.
 */
package com.callevex.galaxy.card.game.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.callevex.galaxy.card.game.activity.items.Item;

import winplay.gamevipdoithuong.thecao.R;

public class RankingItemViewHolder extends RecyclerView.ViewHolder {

    final RankingItemsAdapter adapter;
    public final View view;
    public final TextView idText;
    public final TextView contentText;
    /**
     * Set by the adapter on every bind and read by the click listener; null until the first bind.
     */
    public Item item;

    public RankingItemViewHolder(RankingItemsAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.view = view;
        idText = (TextView) view.findViewById(R.id.id);
        contentText = (TextView) view.findViewById(R.id.content);
    }

    @Override
    public String toString() {
        // Appends the content text, so the output reflects the last bound row.
        return super.toString() + " '" + contentText.getText() + "'";
    }
}
