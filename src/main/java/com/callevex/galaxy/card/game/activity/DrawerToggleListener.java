/*
 * Extends the support ActionBarDrawerToggle so that opening or closing the drawer invalidates the
 * host activity's options menu. The first open also records, in memory and in default shared
 * preferences, that the user has learned the drawer.
 */
package com.callevex.galaxy.card.game.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerToggleListener extends ActionBarDrawerToggle {
    final NavigationDrawerFragment owner;

    DrawerToggleListener(NavigationDrawerFragment owner, Activity activity, DrawerLayout drawerLayout, int openRes,
                         int closeRes, int toggledRes) {
        super(activity, drawerLayout, openRes, closeRes, toggledRes);
        this.owner = owner;
    }

    // drawer closed
    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        // The fragment can be detached when the callback fires, and getActivity would then be
        // null, so only the superclass call runs.
        if (!owner.isAdded()) {
            return;
        }
        owner.getActivity().invalidateOptionsMenu(); // kall onPrepareOptionsMenu()
    }

    // drawer opened
    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        if (!owner.isAdded()) {
            return;
        }

        // The flag check means only the first open writes navigation_drawer_learned. apply writes
        // asynchronously, so the in-memory field is what later opens read at once.
        if (!owner.userLearnedDrawer) {
            owner.userLearnedDrawer = true;
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(owner.getActivity());
            sp.edit().putBoolean("navigation_drawer_learned", true).apply();
        }

        owner.getActivity().invalidateOptionsMenu(); // kall onPrepareOptionsMenu()
    }
}
