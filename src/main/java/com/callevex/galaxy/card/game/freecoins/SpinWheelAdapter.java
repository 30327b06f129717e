/*
 * Supplies SpinNewFragment's wheel with one view per spin item using the item_spin layout: the
 * item text plus a coin icon picked at random each time a view is bound. The host fragment
 * supplies the Resources used to look up the icon by name through ResourceManager.
 */
package com.callevex.galaxy.card.game.freecoins;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.util.ResourceManager;

import java.util.ArrayList;
import java.util.Random;

import winplay.gamevipdoithuong.thecao.R;

class SpinWheelAdapter extends AbstractWheelTextAdapter {
    final SpinNewFragment host;

    private final int visibleCount;
    private ArrayList<String> items;

    protected SpinWheelAdapter(SpinNewFragment host, Context context, ArrayList items) {
        super(context, R.layout.item_spin, 0);
        this.host = host;
        // Fixed at 4, which makes getStartIndex return 4 / 2 = 2.
        this.visibleCount = 4;
        this.items = items;
    }

    public int getStartIndex() {
        return this.visibleCount / 2;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // The base adapter inflates or reuses item_spin; the text and icon are then set directly
        // on its child views.
        View view = super.getItem(index, convertView, parent);
        TextView tvSpin = (TextView) view.findViewById(R.id.tvSpin);
        ImageView ivTem = (ImageView) view.findViewById(R.id.ivTem);

        // A new icon is picked on every call, so the same item may show different icons across
        // calls.
        Random random = new Random();
        int rand = random.nextInt(4 - 1);
        String img = "";

        switch (rand) {
            case 0:
                img = "icon_spin_coin1";
                break;
            case 1:
                img = "icon_spin_coin2";
                break;
            case 2:
                img = "icon_spin_coin3";
                break;
            case 3:
                img = "icon_spin_coin4";
                break;
        }

        ivTem.setImageDrawable(ResourceManager.getInstance().getDrawableByName(
                host.getResources(), img
        ));

        tvSpin.setText(items.get(index));
        return view;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        // Returns an empty string because getItem already writes the item's text into tvSpin.
        return "";
    }
}
