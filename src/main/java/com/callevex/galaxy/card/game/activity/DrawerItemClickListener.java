/*
 * Forwards clicks on rows of the drawer list to the owning NavigationDrawerFragment, passing the
 * clicked row's adapter position to selectItem.
 */
package com.callevex.galaxy.card.game.activity;

import android.view.View;
import android.widget.AdapterView;

class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    final NavigationDrawerFragment owner;

    DrawerItemClickListener(NavigationDrawerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.selectItem(position);
    }
}
