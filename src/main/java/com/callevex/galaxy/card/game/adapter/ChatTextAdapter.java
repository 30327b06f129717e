/*
 * Shows each string of the list as one text row, reusing each row's text view through a
 * ChatTextViewHolder tag; the layout must contain tvChatText.
 */
package com.callevex.galaxy.card.game.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.galaxy.card.game.customview.TextView;

import java.util.ArrayList;

import winplay.gamevipdoithuong.thecao.R;

public class ChatTextAdapter extends ListArrayAdapter<String> {

    public ChatTextAdapter(Context ctx, int layoutId, ArrayList<String> list) {
        super(ctx, layoutId, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatTextViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, null);
            holder = new ChatTextViewHolder();
            holder.chatText = (TextView)convertView.findViewById(R.id.tvChatText);
            convertView.setTag(holder);
        } else {
            holder = (ChatTextViewHolder)convertView.getTag();
        }

        // A null string leaves a recycled row's old text in place.
        String chatText = (String)getItem(position);
        if (chatText != null) {
            holder.chatText.setText(chatText);
        }
        return convertView;
    }
}
