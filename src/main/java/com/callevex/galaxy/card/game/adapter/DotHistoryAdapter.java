/*
 * Draws a history strip of Integer results as dots. Zero gives an orange dot, a positive value
 * gives a red dot, and a negative value gives a red dot made fully transparent, so it keeps its
 * place without showing. getItemViewType sorts each value into one of three types, and getView
 * picks the image by that type, so the list recycles rows only within a type.
 */
package com.callevex.galaxy.card.game.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.callevex.galaxy.card.game.graphics.DrawableLoader;

import java.util.ArrayList;

import winplay.gamevipdoithuong.thecao.R;

public class DotHistoryAdapter extends ListArrayAdapter<Integer> {

    public DotHistoryAdapter(Context context, int layoutResId, ArrayList<Integer> items) {
        super(context, layoutResId, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DotViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, null);
            viewHolder = new DotViewHolder();

            viewHolder.dotImage = (ImageView) convertView.findViewById(R.id.ivXD);
            viewHolder.historyLayout = (FrameLayout) convertView.findViewById(R.id.fmHistory);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DotViewHolder) convertView.getTag();
        }

        // A failed drawable load is printed, and the row keeps its previous image.
        switch (getItemViewType(position)) {
            case 0:
                try {
                    viewHolder.dotImage.setImageDrawable(DrawableLoader.loadDrawable(getContext(),
                            "icon_dot_orange", "add118@fpsMTRG", context.getResources()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                viewHolder.historyLayout.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 1:
                try {
                    viewHolder.dotImage.setImageDrawable(DrawableLoader.loadDrawable(getContext(),
                            "icon_dot_red", "add118@fpsMTRG", context.getResources()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                viewHolder.historyLayout.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 2:
                try {
                    viewHolder.dotImage.setImageDrawable(DrawableLoader.loadDrawable(getContext(),
                            "icon_dot_red", "add118@fpsMTRG", context.getResources()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Alpha 0 hides the dot but keeps its space. Because rows are recycled per type,
                // this alpha never reaches an orange or red row.
                viewHolder.dotImage.setAlpha(0.0f);
                break;
            default:
                break;
        }

        return convertView;
    }


    @Override
    public int getItemViewType(int position) {
        // For example, 0 gives type 0, 5 gives type 1 and -3 gives type 2. The Integer is unboxed,
        // so a null element throws NullPointerException.
        return getItem(position) == 0 ? 0 : getItem(position) < 0 ? 2 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the three values getItemViewType can return.
        return 3;
    }
}
