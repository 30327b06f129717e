/*
 * Shows emoticon images, one per list string, where each string is the drawable name passed to
 * DrawableLoader. Cells reuse their ImageView through an EmoticonViewHolder tag.
 */
package com.callevex.galaxy.card.game.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.callevex.galaxy.card.game.graphics.DrawableLoader;

import java.util.ArrayList;

import winplay.gamevipdoithuong.thecao.R;

public class EmoticonAdapter extends ListArrayAdapter<String> {

    public EmoticonAdapter(Context ctx, int layoutId, ArrayList<String> list) {
        super(ctx, layoutId, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EmoticonViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, null);
            holder = new EmoticonViewHolder();
            holder.emoticon = (ImageView)convertView.findViewById(R.id.ivEmoticon);
            convertView.setTag(holder);
        } else {
            holder = (EmoticonViewHolder)convertView.getTag();
        }
        // A null name skips loading and a failed load is printed. In either case a recycled cell
        // keeps its earlier image.
        String res = getItem(position);
        if (res != null) {
            try {
                Drawable drawable = DrawableLoader.loadDrawable(getContext(), res, "add118@fpsMTRG", context.getResources());
                holder.emoticon.setImageDrawable(drawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }
}
