/*
 * Shows spin entries as rows of text with a coin icon. On each bind a new Random picks one coin
 * icon name, so a row's icon can change every time the list redraws it. The text comes directly
 * from the item string.
 */
package com.callevex.galaxy.card.game.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.graphics.DrawableLoader;

import java.util.ArrayList;
import java.util.Random;

import winplay.gamevipdoithuong.thecao.R;

public class SpinAdapter extends ListArrayAdapter<String> {

    public SpinAdapter(Context ctx, int layoutId, ArrayList<String> list) {
        super(ctx, layoutId, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpinViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, null);
            holder = new SpinViewHolder();
            holder.spinText = (TextView)convertView.findViewById(R.id.tvSpin);
            holder.spinIcon = (ImageView)convertView.findViewById(R.id.ivTem);
            convertView.setTag(holder);
        } else {
            holder = (SpinViewHolder)convertView.getTag();
        }
        String text = getItem(position);
        if (text != null) {
            // nextInt(3) returns 0, 1 or 2, which selects icon_spin_coin1, icon_spin_coin2 or
            // icon_spin_coin3.
            Random random = new Random();
            int reward = random.nextInt(3);
            String imageName = "";
            switch (reward) {
                case 0:
                    imageName = "icon_spin_coin1";
                    break;
                case 1:
                    imageName = "icon_spin_coin2";
                    break;
                case 2:
                    imageName = "icon_spin_coin3";
                    break;
                case 3:
                    imageName = "icon_spin_coin4";
                    break;
            }
            // A failed load is printed and the previous icon stays, and the text is still set
            // afterwards.
            try {
                holder.spinIcon.setImageDrawable(DrawableLoader.loadDrawable(getContext(), imageName, "add118@fpsMTRG", context.getResources()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.spinText.setText(text);
        }
        return convertView;
    }
}
