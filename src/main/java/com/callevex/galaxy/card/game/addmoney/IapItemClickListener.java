/*
 * Turns a tap on a row of the in-app purchase list into a host callback, and a long press into a
 * log line only.
 */
package com.callevex.galaxy.card.game.addmoney;

import android.util.Log;
import android.view.View;

import com.callevex.galaxy.card.game.recycler.ItemClickListener;
import com.callevex.galaxy.card.game.response.money.Tygia;

class IapItemClickListener implements ItemClickListener {
    final IapMoneyFragment fragment;

    IapItemClickListener(IapMoneyFragment iapMoneyFragment) {
        fragment = iapMoneyFragment;
    }

    @Override
    public void onItemClick(View view, int i) {
        // The row position indexes the fragment's tygiaList, and the int cast drops any high bits
        // of the id.
        int tyGiaId = (int) ((Tygia) fragment.tygiaList.get(i)).getId();
        fragment.listener.onTygiaSelected(tyGiaId);
    }

    @Override
    public void onItemLongClick(View view, int i) {
        Log.e("data", "Position " + i);
    }
}
