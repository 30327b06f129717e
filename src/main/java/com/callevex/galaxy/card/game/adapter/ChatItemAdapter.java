/*
 * Renders chat lines in a ListView as either an emoticon or plain text. An item whose data exactly
 * equals one of the IconResources emoticon tags is type 0. For type 0, the icon at the same index
 * in ecomIconNames is loaded and the text is cleared. Any other data is type 1 and is shown as
 * text with the image cleared. Both types show the sender name and a colon first.
 */
package com.callevex.galaxy.card.game.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.graphics.DrawableLoader;
import com.callevex.galaxy.card.game.model.ChatItem;
import com.callevex.galaxy.card.game.constants.IconResources;

import java.util.ArrayList;

import winplay.gamevipdoithuong.thecao.R;

public class ChatItemAdapter extends ListArrayAdapter<ChatItem> {

    public ChatItemAdapter(Context ctx, int layoutId, ArrayList<ChatItem> list) {
        super(ctx, layoutId, list);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Membership in the emoticon tag list decides the type, and the same tag's position later
     * indexes ecomIconNames.
     */
    @Override
    public int getItemViewType(int position) {
        String info = getItem(position).getData();
        return IconResources.getEmoticonTags().contains(info) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatItemViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, null);
            holder = new ChatItemViewHolder();
            holder.userName = (TextView)convertView.findViewById(R.id.tvUserName);
            holder.content = (TextView)convertView.findViewById(R.id.tvContent);
            holder.emoticon = (ImageView)convertView.findViewById(R.id.ivEmoticon);
            convertView.setTag(holder);
        } else {
            holder = (ChatItemViewHolder)convertView.getTag();
        }

        ChatItem item =  getItem(position);
        // Sender is shown as the name followed by " : " in both row types.
        holder.userName.setText(String.format("%s : ", item.getUserName()));
        switch (getItemViewType(position)) {
            case 0:
                String msg = item.getData();
                // The tag's position from indexOf is used directly as the index into
                // ecomIconNames, so the two lists are read as matching in order.
                int row = IconResources.getEmoticonTags().indexOf(msg);
                // Load failures, including an index beyond ecomIconNames, are printed and leave
                // the previous image.
                try {
                   Drawable drawable = DrawableLoader.loadDrawable(getContext(), IconResources.ecomIconNames[row], "add118@fpsMTRG", context.getResources());
                    holder.emoticon.setImageDrawable(drawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Text is cleared so a recycled text row does not keep its old message next to the
                // emoticon.
                holder.content.setText("");
                break;
            case 1:
                holder.content.setText(item.getData());
                // Resource id 0 clears the image, so a recycled emoticon row shows no icon beside
                // the text.
                holder.emoticon.setImageResource(0);
                break;
        }
        return convertView;
    }
}
