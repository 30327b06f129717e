/*
 * Shows each String of a ListView in its row's name text view. That view is kept in a
 * StringViewHolder tag, so recycled rows skip the lookup.
 */
package com.callevex.galaxy.card.game.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.galaxy.card.game.customview.TextView;

import java.util.ArrayList;

import winplay.gamevipdoithuong.thecao.R;

public class StringListAdapter extends ListArrayAdapter<String> {

    public StringListAdapter(Context context, int layoutResId, ArrayList<String> items) {
        super(context, layoutResId, items);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final StringViewHolder viewHolder;

        if (convertView == null) {
            // Inflation and lookup happen only for a fresh row; a recycled row arrives with its
            // holder already in the tag.
            convertView = inflater.inflate(this.layoutResId, null);

            viewHolder = new StringViewHolder();
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StringViewHolder) convertView.getTag();
        }
        String currentItem = getItem(position);
        // A null string skips the update, so the row keeps its previous text.
        if (currentItem != null) {
            viewHolder.nameText.setText(currentItem);
        }


        return convertView;
    }
}
