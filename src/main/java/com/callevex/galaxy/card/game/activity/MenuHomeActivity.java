/*
 * Hosts a navigation drawer fragment and a content container. When the drawer picks a section, the
 * zero-based position becomes a one-based number for a new HomeSectionFragment, which replaces the
 * container's content.
 */
package com.callevex.galaxy.card.game.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;

import winplay.gamevipdoithuong.thecao.R;

public class MenuHomeActivity extends Activity implements SectionSelectedListener {

    /**
     * Fragment managing the behaviors, interactions and presentation of the
     * navigation drawer.
     */
    private NavigationDrawerFragment navigationDrawerFragment;

    /**
     * Used to store the last screen title.
     */
    private CharSequence title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_home);

        // The layout must declare a NavigationDrawerFragment under navigation_drawer, or this cast
        // fails.
        navigationDrawerFragment = (NavigationDrawerFragment) getFragmentManager()
                .findFragmentById(R.id.navigation_drawer);
        title = getTitle();

        // Set up the drawer.
        navigationDrawerFragment.setUp(
                R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout));
    }

    @Override
    public void onSectionSelected(int position) {
        // update the main content by replacing fragments
        getFragmentManager().beginTransaction()
                .replace(R.id.container, HomeSectionFragment.newInstance(position + 1))
                .commit();
    }

    public void onSectionAttached(int number) {
        // Numbers other than 1 to 3 leave title unchanged.
        switch (number) {
            case 1:
                title = getString(R.string.title_section1);
                break;
            case 2:
                title = getString(R.string.title_section2);
                break;
            case 3:
                title = getString(R.string.title_section3);
                break;
        }
    }

}
