/*
 * Lists players who can be invited, each row showing name, compact cash, level and avatar, plus an
 * invite button. The button carries the row's InvitePlay as its tag and the shared listener from
 * the constructor, so the listener reads the tag to know which player was chosen.
 */
package com.callevex.galaxy.card.game.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.galaxy.card.game.customview.CircleImageNetworkView;
import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.response.invite.InvitePlay;
import com.callevex.galaxy.card.game.util.CommonUtils;

import java.util.ArrayList;

import winplay.gamevipdoithuong.thecao.R;

public class InviteListAdapter extends ListArrayAdapter<InvitePlay> {

    private View.OnClickListener clickListener;

    public InviteListAdapter(Context ctx, int layoutId, ArrayList<InvitePlay> objects, View.OnClickListener clickListener) {
        super(ctx, layoutId, objects);
        this.clickListener = clickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        UserRowHolder holder;
        if(convertView == null){
            convertView = inflater.inflate(layoutResId, null);
            holder = new UserRowHolder();
            // levelText is bound to tvPlayerCoins and shows the cash, while coinsText is bound to
            // tvLevel and shows the level; the layout ids decide where each value appears.
            holder.nameText = (TextView)convertView.findViewById(R.id.tvUserName);
            holder.levelText = (TextView)convertView.findViewById(R.id.tvPlayerCoins);
            holder.coinsText = (TextView)convertView.findViewById(R.id.tvLevel);
            holder.avatarView = (CircleImageNetworkView)convertView.findViewById(R.id.ivAvatar);
            holder.statusText = (TextView)convertView.findViewById(R.id.btnInvite);
            convertView.setTag(holder);
        }else{
            holder = (UserRowHolder)convertView.getTag();
        }
        final InvitePlay invitePlay = getItem(position);
        if(invitePlay != null){
            holder.nameText.setText(invitePlay.getUsername());
            holder.levelText.setText(CommonUtils.formatCompact(invitePlay.getCash()));
            holder.coinsText.setText(String.valueOf(invitePlay.getLevel()));
            // A null avatar is replaced by an empty string before loading.
            holder.avatarView.loadImage(getContext(), invitePlay.getAvatar() == null ? "" : invitePlay.getAvatar());
            // The tag is refreshed on every bind so a recycled button refers to the current
            // player.
            holder.statusText.setTag(getItem(position));
            holder.statusText.setOnClickListener(clickListener);
        }

        return convertView;
    }
}
