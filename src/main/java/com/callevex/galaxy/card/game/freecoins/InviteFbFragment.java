/*
 * Shows the invite screen: a hint built from a string resource and the configured currency, and a
 * button whose click is passed to the hosting activity through InviteFbListener. The activity is
 * captured in onAttach, so the listener is set before the view exists and before any click.
 */
package com.callevex.galaxy.card.game.freecoins;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.fragment.BaseServiceFragment;
import com.callevex.galaxy.card.game.manager.ConfigManager;

import winplay.gamevipdoithuong.thecao.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class InviteFbFragment extends BaseServiceFragment implements View.OnClickListener {

    private InviteFbListener listener;

    public InviteFbFragment() {
        // Required empty public constructor
    }

    public static InviteFbFragment newInstance() {
        InviteFbFragment fragment = new InviteFbFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the activity does not implement InviteFbListener, the cast throws, the stack
            // trace is printed and listener stays null.
            listener = (InviteFbListener) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invite_fb, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This lookup searches only this fragment's own view tree, so it finds the button in
        // fragment_invite_fb even though FreeCoinsFragment uses the same id. The hint below fills
        // the facebook_invite_title format string with the currency from the loaded config.
        getView().findViewById(R.id.btnFBInvite).setOnClickListener(this);

        ((TextView)getView().findViewById(R.id.tvFBHint)).setText(String.format(
                getString(R.string.facebook_invite_title),
                ConfigManager.getInstance().getConfig().getCurrency()
        ));
    }

    @Override
    public void onClick(View v) {
        // Only the invite button is registered, so this is the only case; the click is forwarded
        // to the activity.
        switch (v.getId()) {
            case R.id.btnFBInvite:
                listener.onInviteClick();
                break;
        }
    }
}
