/*
 * Fragment that inflates the fragment_menu_home layout and reports its section number to the host
 * MenuHomeActivity on attach. newInstance stores the number in the arguments bundle, and onAttach
 * reads it back.
 */
package com.callevex.galaxy.card.game.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import winplay.gamevipdoithuong.thecao.R;

public class HomeSectionFragment extends Fragment {
    public HomeSectionFragment() {

    }

    /**
     * Create instances through this factory: onAttach reads section_number from the arguments, and
     * a fragment built with the bare constructor has no arguments bundle.
     */
    public static HomeSectionFragment newInstance(int sectionNumber) {
        HomeSectionFragment fragment = new HomeSectionFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_menu_home, container, false);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast means the host must be a MenuHomeActivity; any other activity throws
        // ClassCastException here.
        super.onAttach(activity);
        ((MenuHomeActivity) activity).onSectionAttached(
                getArguments().getInt("section_number"));
    }
}
