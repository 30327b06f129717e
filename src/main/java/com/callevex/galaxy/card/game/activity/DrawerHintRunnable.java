/*
 * Posted runnable that calls syncState on the owning NavigationDrawerFragment's drawerToggle,
 * matching the toggle icon to the drawer's current state.
 */
package com.callevex.galaxy.card.game.activity;

class DrawerHintRunnable implements Runnable {
    final NavigationDrawerFragment owner;

    DrawerHintRunnable(NavigationDrawerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.drawerToggle.syncState();
    }
}
