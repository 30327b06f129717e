/*
 * Shows game icons in a RecyclerView, choosing for each item between its normal drawable and its
 * lock drawable. getItemViewType returns 0 when the GameType is marked visible and 1 otherwise.
 * bindIcon uses that value to pass either getResId or getResLockId as the name to DrawableLoader.
 * Holders are created by inflating the constructor's layout id into a GameTypeViewHolder.
 */
package com.callevex.galaxy.card.game.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.galaxy.card.game.graphics.DrawableLoader;
import com.callevex.galaxy.card.game.model.GameType;
import com.callevex.galaxy.card.game.recycler.GameTypeViewHolder;

import java.util.ArrayList;

public class GameTypeAdapter extends RecyclerBaseAdapter {

    public GameTypeAdapter(Context ctx, int layoutId, ArrayList list) {
        super(ctx, layoutId, list);
    }

    /**
     * Inflates against the parent without attaching. It then stores the new holder in the
     * inherited holder field and returns the superclass result cast to GameTypeViewHolder.
     */
    public GameTypeViewHolder createGameTypeViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(layoutResId, parent, false);
        holder = new GameTypeViewHolder(view);
        return (GameTypeViewHolder) super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Any load exception is printed and leaves a reused holder's previous icon; an item type other
     * than 0 or 1 would load an empty name.
     */
    public void bindIcon(GameTypeViewHolder holder, int position) {
        GameType gameType = (GameType) items.get(position);
        try {
            String res = "";
            int type = getItemViewType(position);
            switch (type) {
                case 0:
                    res = gameType.getResId();
                    break;
                case 1:
                    res = gameType.getResLockId();
                    break;
            }
            Drawable drawable = DrawableLoader.loadDrawable(context, res, "add118@fpsMTRG", context.getResources());
            holder.gameType.setImageDrawable(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGameTypeViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GameTypeViewHolder gameTypeViewHolder = (GameTypeViewHolder) holder;
        bindIcon(gameTypeViewHolder, position);
    }

    /**
     * A visible game gives 0 and binds getResId, while a hidden one gives 1 and binds
     * getResLockId.
     */
    @Override
    public int getItemViewType(int position) {
        GameType gameType = (GameType)items.get(position);
        return gameType.isVisibility() ? 0 : 1;
    }

}
