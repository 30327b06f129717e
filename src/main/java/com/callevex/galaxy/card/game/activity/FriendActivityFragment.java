/*
 * Supplies a fragment whose whole view is the fragment_friend2 layout, with no state or listeners
 * of its own.
 */
package com.callevex.galaxy.card.game.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import winplay.gamevipdoithuong.thecao.R;

/**
 * A placeholder fragment containing a simple view.
 */
public class FriendActivityFragment extends Fragment {

    /**
     * The public no-argument constructor lets the framework re-create the fragment after a
     * configuration change.
     */
    public FriendActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_friend2, container, false);
        return rootView;
    }
}
