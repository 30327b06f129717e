/*
 * Binds rows of invitable players from InvitePlay items. Each row's views are looked up once,
 * cached in a FoundPlayerViewHolder stored as the row's tag, and rebound on every getView call.
 * The inflater, layoutResId and getItem come from ListArrayAdapter.
 */
package com.callevex.galaxy.card.game.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.galaxy.card.game.customview.CircleImageNetworkView;
import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.response.invite.InvitePlay;

import java.util.ArrayList;

import winplay.gamevipdoithuong.thecao.R;

/**
 * Player list showing name, level and avatar; the stored click listener is never attached to any
 * view here.
 */
public class FoundPlayerListAdapter extends ListArrayAdapter<InvitePlay> {

    private View.OnClickListener clickListener;

    public FoundPlayerListAdapter(Context ctx, int layoutId, ArrayList<InvitePlay> list, View.OnClickListener clickListener) {
        super(ctx, layoutId, list);
        this.clickListener = clickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FoundPlayerViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent drops the root layout parameters declared in the row
            // XML.
            convertView = inflater.inflate(layoutResId, null);
            holder = new FoundPlayerViewHolder();
            holder.userName = (TextView)convertView.findViewById(R.id.tvUserName);
            holder.level = (TextView)convertView.findViewById(R.id.tvLevel);
            holder.avatar = (CircleImageNetworkView)convertView.findViewById(R.id.ivAvatar);
            convertView.setTag(holder);
        } else {
            // The cast requires that every recycled row was inflated by this adapter, so its tag
            // is a FoundPlayerViewHolder.
            holder = (FoundPlayerViewHolder)convertView.getTag();
        }

        InvitePlay invitePlay = (InvitePlay)getItem(position);
        // A null item leaves the recycled row's earlier content in place.
        if (invitePlay != null) {
            holder.userName.setText(invitePlay.getUsername());
            // The int level is converted to text first, because passing an int to setText would be
            // read as a string resource id; a level of 7 shows "7".
            holder.level.setText(String.valueOf(invitePlay.getLevel()));
            // A null avatar is replaced by an empty string, so loadImage always receives a
            // non-null value.
            holder.avatar.loadImage(getContext(), invitePlay.getAvatar() != null ? invitePlay.getAvatar() : "");
        }
        return convertView;
    }
}
