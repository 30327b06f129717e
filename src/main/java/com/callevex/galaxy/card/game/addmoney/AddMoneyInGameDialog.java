package com.callevex.galaxy.card.game.addmoney;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.galaxy.card.game.dialog.BaseDialogFragment;
import com.callevex.galaxy.card.game.response.money.TypeAddMoneyResponse;

import winplay.gamevipdoithuong.thecao.R;

/**
 * Dialog that hosts the top-up tabs during a game.
 */
public class AddMoneyInGameDialog extends BaseDialogFragment {

    public AddMoneyInGameDialog() {
        // Required empty public constructor
    }

    public static AddMoneyInGameDialog newInstance() {
        AddMoneyInGameDialog fragment = new AddMoneyInGameDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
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
        return inflater.inflate(R.layout.fragment_add_money_in_game, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getView().findViewById(R.id.btnClose).setOnClickListener(new CloseClickListener(this));
        view.findViewById(R.id.root).setOnClickListener(new EmptyClickListener(this));
    }

    /**
     * Synchronized so that two responses arriving together cannot both see an empty container and
     * add two tab fragments.
     */
    public synchronized void showMoneyList(String response) {
        TypeAddMoneyResponse typeAddMoneyResponse = parseJson(response, TypeAddMoneyResponse.class);
        // Reads the first entry only when there is one, so an empty list still reaches the tabs.
        if (!typeAddMoneyResponse.getList().isEmpty()) {
            typeAddMoneyResponse.getList().get(0).isDeposit();
        }
        // An existing tab fragment is reused. A new one is added only when the container is empty,
        // at once, so that its tabs exist when the types are shown.
        Fragment popupFragment = getChildFragmentManager().findFragmentById(R.id.containerMoney);
        if (popupFragment == null) {
            popupFragment = AddMoneyTabFragment.newInstance(1);
            if (popupFragment != null) {
                getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, 0, 0, R.anim.slide_out_left).replace(R.id.containerMoney, popupFragment, "money_ingame_item").commitNow();
            }
        }

        if (popupFragment != null && popupFragment instanceof AddMoneyTabFragment) {
            ((AddMoneyTabFragment) popupFragment).showMoneyTypes(response);
        }
    }
}
