/*
 * Lists friends as rows with name, compact cash, level and a round avatar, plus chat and unfriend
 * buttons. Both buttons share the single click listener given at construction. Each button's tag
 * is set to the row's InvitePlay, so the listener tells rows apart by the tag and buttons apart by
 * the view it receives.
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

public class FriendListAdapter extends ListArrayAdapter<InvitePlay> {

    /**
     * Set once in the constructor and attached to the chat and unfriend buttons of every bound
     * row.
     */
    private View.OnClickListener clickListener;

    public FriendListAdapter(Context ctx, int layoutId, ArrayList<InvitePlay> list, View.OnClickListener clickListener) {
        super(ctx, layoutId, list);
        this.clickListener = clickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, null);
            holder = new FriendViewHolder();
            holder.userName = (TextView)convertView.findViewById(R.id.tvUserName);
            holder.coins = (TextView)convertView.findViewById(R.id.tvPlayerCoins);
            holder.level = (TextView)convertView.findViewById(R.id.tvLevel);
            holder.avatar = (CircleImageNetworkView)convertView.findViewById(R.id.ivAvatar);
            holder.chatButton = (TextView)convertView.findViewById(R.id.btnChat);
            holder.unFriendButton = (TextView)convertView.findViewById(R.id.btnUnFriend);
            convertView.setTag(holder);
        } else {
            holder = (FriendViewHolder)convertView.getTag();
        }

        InvitePlay invitePlay = (InvitePlay)getItem(position);
        if (invitePlay != null) {
            holder.userName.setText(invitePlay.getUsername());
            holder.coins.setText(CommonUtils.formatCompact(invitePlay.getCash()));
            holder.level.setText(String.valueOf(invitePlay.getLevel()));
            // A null avatar is passed as an empty string, so loadImage never receives null from
            // here.
            holder.avatar.loadImage(getContext(), invitePlay.getAvatar() != null ? invitePlay.getAvatar() : "");
            // Tags are reset on every bind, because a recycled row would otherwise hand another
            // friend's item to the listener.
            holder.unFriendButton.setTag(getItem(position));
            holder.unFriendButton.setOnClickListener(clickListener);
            holder.chatButton.setTag(getItem(position));
            holder.chatButton.setOnClickListener(clickListener);
        }
        return convertView;
    }
}
