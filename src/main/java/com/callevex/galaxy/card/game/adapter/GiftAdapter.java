/*
 * Lists gifts in a RecyclerView using PlayerViewHolder rows. Each row shows the gift name, the
 * price formatted by CommonUtils.formatLong with the currency appended, and the image loaded from
 * the gift URL into the avatar view.
 */
package com.callevex.galaxy.card.game.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.galaxy.card.game.manager.ConfigManager;
import com.callevex.galaxy.card.game.recycler.PlayerViewHolder;
import com.callevex.galaxy.card.game.response.gift.Gift;
import com.callevex.galaxy.card.game.util.CommonUtils;

import java.util.ArrayList;

public class GiftAdapter extends RecyclerBaseAdapter {

    public GiftAdapter(Context ctx, int layoutId, ArrayList list) {
        super(ctx, layoutId, list);
    }

    /**
     * The new holder is stored in the inherited holder field before the superclass is asked for
     * the result, which is then cast to PlayerViewHolder.
     */
    public PlayerViewHolder createGiftViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(layoutResId, parent, false);
        holder = new PlayerViewHolder(view);
        return (PlayerViewHolder) super.onCreateViewHolder(parent, viewType);
    }

    public void bindGift(PlayerViewHolder holder, int position) {
        Gift gift = (Gift)items.get(position);
        holder.playerName.setText(gift.getName());
        // Currency is appended directly after the formatted price, with no space in between.
        holder.chipText.setText(CommonUtils.formatLong(gift.getPrice()) + ConfigManager.getInstance().getConfig().getCurrency());
        holder.avatar.loadImage(context, gift.getUrl());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGiftViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlayerViewHolder gift  = (PlayerViewHolder)holder;
        bindGift(gift, position);
    }
}
