/*
 * Caches one player row's name label, chip label and avatar, looked up once by id. The casts
 * expect the layout to use the project's TextView and NetworkImageView classes; any other view
 * type throws ClassCastException when the holder is built.
 */
package com.callevex.galaxy.card.game.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.callevex.galaxy.card.game.customview.NetworkImageView;
import com.callevex.galaxy.card.game.customview.TextView;

import winplay.gamevipdoithuong.thecao.R;

public class PlayerViewHolder extends RecyclerView.ViewHolder {
    public TextView playerName;
    public TextView chipText;
    public NetworkImageView avatar;

    public PlayerViewHolder(View itemView) {
        super(itemView);
        this.playerName=(TextView) itemView.findViewById(R.id.tvName);
        this.chipText=(TextView) itemView.findViewById(R.id.tvChip);
        this.avatar=(NetworkImageView) itemView.findViewById(R.id.ivAvatar);
    }
}
