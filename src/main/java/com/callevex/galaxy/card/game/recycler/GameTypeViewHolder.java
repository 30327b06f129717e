/*
 * Caches the game-type image of one list row, looked up once by id ivGameType when the holder is
 * built.
 */
package com.callevex.galaxy.card.game.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import winplay.gamevipdoithuong.thecao.R;

public class GameTypeViewHolder extends RecyclerView.ViewHolder {
    public ImageView gameType;

    public GameTypeViewHolder(View itemView) {
        super(itemView);
        this.gameType = (ImageView) itemView.findViewById(R.id.ivGameType);
    }
}
