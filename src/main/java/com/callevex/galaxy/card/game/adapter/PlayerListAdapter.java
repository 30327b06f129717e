/*
 * Shows each Player of a ListView in the PlayerView found in its row. That view is cached in a
 * PlayerViewHolder tag, so recycled rows skip the lookup.
 */
package com.callevex.galaxy.card.game.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.galaxy.card.game.customview.PlayerView;
import com.callevex.galaxy.card.game.model.Player;

import java.util.ArrayList;

import winplay.gamevipdoithuong.thecao.R;

public class PlayerListAdapter extends ListArrayAdapter<Player> {

    public PlayerListAdapter(Context context, int layoutResId, ArrayList<Player> items) {
        super(context, layoutResId, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlayerViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, null);
            viewHolder = new PlayerViewHolder();
            viewHolder.playerView = (PlayerView) convertView.findViewById(R.id.pvPlayer);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PlayerViewHolder) convertView.getTag();
        }

        Player player = getItem(position);
        if (player != null) {
            // Sets this row's player and then calls updatePlayerInfo; a null item skips both,
            // leaving the view as it was.
            viewHolder.playerView.setmPlayer(player);
            viewHolder.playerView.updatePlayerInfo();
        }

        return convertView;
    }


}
