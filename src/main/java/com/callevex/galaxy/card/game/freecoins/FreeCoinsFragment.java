/*
 * Hosts the free-coins area: a frame container that holds one child fragment at a time, which
 * three buttons swap between the spin wheel, the invite screen and the free-card screen. The spin
 * screen is shown first, and GameConfig.testMode decides which spin class is used. Button clicks
 * are ignored while UserInfoManager reports enabled. SpinNewFragment sets that flag when a spin
 * starts and SpinStopRunnable clears it, so the child cannot be replaced during a spin.
 */
package com.callevex.galaxy.card.game.freecoins;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.callevex.galaxy.card.game.constants.GameConfig;
import com.callevex.galaxy.card.game.fragment.BaseServiceFragment;
import com.callevex.galaxy.card.game.addmoney.AdsFragment;
import com.callevex.galaxy.card.game.manager.UserInfoManager;

import winplay.gamevipdoithuong.thecao.R;

public class FreeCoinsFragment extends BaseServiceFragment implements View.OnClickListener {
    private FrameLayout container;
    /**
     * Taken from the child_screen_type argument in onCreate, and 1 when the key is absent.
     */
    private int childScreenType;

    public FreeCoinsFragment() {
        // Required empty public constructor
    }

    public static FreeCoinsFragment newInstance(int type) {
        FreeCoinsFragment fragment = new FreeCoinsFragment();
        Bundle args = new Bundle();
        args.putInt("child_screen_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            childScreenType = getArguments().getInt("child_screen_type", 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_free_coins_main, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Kept as a field because onClick changes its background to match the child screen being
        // shown.
        container = (FrameLayout) getView().findViewById(R.id.containerFreeCoin);

        BaseServiceFragment spinFragment = GameConfig.testMode
                ? SpinFragment.newInstance()
                : SpinNewFragment.newInstance();

        // Uses the child fragment manager so the spin screen is tied to this fragment's lifecycle;
        // replace removes whatever child was in the container before adding the new one.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.containerFreeCoin, spinFragment, "coins")
                .commit();

        getView().findViewById(R.id.btnFBInvite).setOnClickListener(this);
        getView().findViewById(R.id.btnSpin).setOnClickListener(this);
        getView().findViewById(R.id.btnCard).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Fragment fragment;
        // Acts as a busy lock: while a spin is running the flag is true and all three buttons do
        // nothing.
        if (!UserInfoManager.getInstance().isEnabled()) {
            switch (v.getId()) {
                case R.id.btnFBInvite:
                    container.setBackgroundResource(R.drawable.bg_moiban);
                    fragment = InviteFbFragment.newInstance();
                    getChildFragmentManager()
                            .beginTransaction()
                            .replace(R.id.containerFreeCoin, fragment, "invite_fb")
                            .commit();
                    break;
                case R.id.btnSpin: {
                    container.setBackgroundResource(R.drawable.bg_vongquay);

                    // Same selection as in onViewCreated, so switching back shows the same spin
                    // class as the first screen did.
                    fragment = GameConfig.testMode
                            ? SpinFragment.newInstance()
                            : SpinNewFragment.newInstance();

                    getChildFragmentManager()
                            .beginTransaction()
                            .replace(R.id.containerFreeCoin, fragment, "coins")
                            .commit();
                }
                break;
                case R.id.btnCard:
                    // If either flag is set, AdsFragment is shown with its own background.
                    // Otherwise CardFreeFragment is shown and the container keeps whatever
                    // background the previous screen set. Both use the tag free_card.
                    if (GameConfig.testMode || GameConfig.verboseLogging) {
                        container.setBackgroundResource(R.drawable.bg_caothe);

                        fragment = AdsFragment.newInstance();
                        getChildFragmentManager()
                                .beginTransaction()
                                .replace(R.id.containerFreeCoin, fragment, "free_card")
                                .commit();
                    } else {
                        fragment = CardFreeFragment.newInstance();
                        getChildFragmentManager()
                                .beginTransaction()
                                .replace(R.id.containerFreeCoin, fragment, "free_card")
                                .commit();
                    }
                    break;
            }
        }
    }

}
