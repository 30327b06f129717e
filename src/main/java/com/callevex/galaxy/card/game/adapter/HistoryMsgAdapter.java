/*
 * Renders message history rows with sender, text, date and avatar, and marks unread messages.
 * Messages with a read flag of 0 are type 0 and show the news icon. Any other value is type 1 and
 * hides the icon with GONE, so it takes no space. Visibility is set on every bind, so a recycled
 * row never keeps a stale marker.
 */
package com.callevex.galaxy.card.game.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.callevex.galaxy.card.game.customview.CircleImageNetworkView;
import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.response.smshistory.HistoryMsg;

import java.util.ArrayList;

import winplay.gamevipdoithuong.thecao.R;

public class HistoryMsgAdapter extends ListArrayAdapter<HistoryMsg> {

    public HistoryMsgAdapter(Context ctx, int layoutId, ArrayList<HistoryMsg> list) {
        super(ctx, layoutId, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryMsgViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, null);
            holder = new HistoryMsgViewHolder();
            holder.userName = (TextView)convertView.findViewById(R.id.tvUserName);
            holder.content = (TextView)convertView.findViewById(R.id.tvContent);
            holder.avatar = (CircleImageNetworkView)convertView.findViewById(R.id.ivAvatar);
            holder.date = (TextView)convertView.findViewById(R.id.tvDate);
            holder.date = (TextView)convertView.findViewById(R.id.tvDate);
            holder.newsIcon = (ImageView)convertView.findViewById(R.id.ivNews);
            convertView.setTag(holder);
        } else {
            holder = (HistoryMsgViewHolder)convertView.getTag();
        }

        HistoryMsg historyMsg = (HistoryMsg)getItem(position);
        if (historyMsg != null) {
            holder.userName.setText(historyMsg.getSender());
            holder.content.setText(historyMsg.getMsg());
            holder.date.setText(historyMsg.getDate());
            // A null avatar is passed as an empty string.
            holder.avatar.loadImage(getContext(), historyMsg.getAvatar() != null ? historyMsg.getAvatar() : "");
        }

        // This runs outside the null check, but getItemViewType reads the item itself, so the item
        // must be non-null here.
        switch (getItemViewType(position)) {
            case 0:
                holder.newsIcon.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.newsIcon.setVisibility(View.GONE);
                break;
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Read 0 gives type 0, an unread row with the icon shown; read 1 or any other value gives type
     * 1.
     */
    @Override
    public int getItemViewType(int position) {
        HistoryMsg historyMsg = getItem(position);
        return historyMsg.getRead() == 0 ? 0 : 1;
    }
}
