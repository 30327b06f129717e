/*
 * Fills one ListView row per Tygia with its money amount and its virtual amount, both formatted by
 * CommonUtils.formatLong. A row's two text views are found once when it is inflated, kept in a
 * ChipRateViewHolder tag, and reused whenever the list hands back a recycled view.
 */
package com.callevex.galaxy.card.game.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.response.money.Tygia;
import com.callevex.galaxy.card.game.util.CommonUtils;

import java.util.ArrayList;

import winplay.gamevipdoithuong.thecao.R;

public class ChipRateAdapter extends ListArrayAdapter<Tygia> {

    public ChipRateAdapter(Context context, int layoutResId, ArrayList<Tygia> items) {
        super(context, layoutResId, items);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ChipRateViewHolder viewHolder;

        // Only a fresh row pays for the findViewById lookups; a recycled row already carries its
        // holder in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, null);

            viewHolder = new ChipRateViewHolder();
            viewHolder.moneyText = (TextView) convertView.findViewById(R.id.tvMoney);
            viewHolder.chipText = (TextView) convertView.findViewById(R.id.tvChip);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChipRateViewHolder) convertView.getTag();
        }

        Tygia tygia = getItem(position);

        // A null item leaves the row's texts as they were.
        if (tygia != null) {
            viewHolder.moneyText.setText(CommonUtils.formatLong(tygia.getMoney()));
            viewHolder.chipText.setText(CommonUtils.formatLong(tygia.getVirtualAmt()));
        }

        return convertView;
    }
}
