/*
 * Shows the card rate table and three buttons that open AddMoneyDialog. The payment-type JSON
 * arrives as the response argument. onViewCreated takes the rate list of type 2, sorts it by
 * virtual amount in ascending order and binds it to the list view. Each button records a number
 * from 1 to 3 and opens the dialog with it.
 */
package com.callevex.galaxy.card.game.addmoney;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.callevex.galaxy.card.game.adapter.ChipRateAdapter;
import com.callevex.galaxy.card.game.dialog.AddMoneyDialog;
import com.callevex.galaxy.card.game.fragment.BaseServiceFragment;
import com.callevex.galaxy.card.game.response.money.Tygia;
import com.callevex.galaxy.card.game.response.money.TypeAddMoneyResponse;
import com.callevex.galaxy.card.game.response.money.TypeTygia;

import java.util.ArrayList;
import java.util.Collections;

import winplay.gamevipdoithuong.thecao.R;

public class CardMoneyFragment extends BaseServiceFragment implements View.OnClickListener {

    /**
     * Stays -1 until a button is tapped, then becomes 1, 2 or 3 depending on the button.
     */
    private int selectedOperator = -1;
    private ListView tygiaListView;
    /**
     * Stays null when the response holds no type-2 entry; then no adapter is set and the list
     * stays empty.
     */
    private ArrayList<Tygia> tygiaList;
    private ChipRateAdapter adapter;
    private String responseJson;

    public CardMoneyFragment() {
        // Required empty public constructor
    }

    public static CardMoneyFragment newInstance(String response) {
        CardMoneyFragment fragment = new CardMoneyFragment();
        Bundle args = new Bundle();
        args.putString("response", response);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read in onCreate so it is ready before onViewCreated parses it.
            responseJson = getArguments().getString("response");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_card_money, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getView().findViewById(R.id.btnMoneyViettel).setOnClickListener(this);
        getView().findViewById(R.id.btnMoneyMobi).setOnClickListener(this);
        getView().findViewById(R.id.btnMoneyVina).setOnClickListener(this);

        tygiaListView = (ListView) getView().findViewById(R.id.lvTygia);
        TypeAddMoneyResponse typeAddMoneyResponse = parseJson(responseJson, TypeAddMoneyResponse.class);

        for (TypeTygia type : typeAddMoneyResponse.getList()) {
            // Card
            if (type.getType() == 2L) {
                // Copied into a new list so that sorting leaves the parsed list's order alone;
                // with several type-2 entries, the last one wins.
                tygiaList = new ArrayList<>(type.getList());
            }
        }

        // Sort tygiaList
        if (tygiaList != null) {
            // Sorted by getVirtualAmt in ascending order, so 50,000 comes before 100,000.
            Collections.sort(tygiaList, new TygiaAmountComparator(this));

            adapter = new ChipRateAdapter(getActivity(), R.layout.item_game_tg, tygiaList);
            tygiaListView.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnMoneyViettel:
                selectedOperator = 1;
                // The dialog goes on the activity's fragment manager with the tag addmoney_game,
                // not inside this fragment.
                AddMoneyDialog
                        .newInstance(selectedOperator)
                        .show(getActivity().getSupportFragmentManager(), "addmoney_game");
                break;

            case R.id.btnMoneyMobi:
                selectedOperator = 2;
                AddMoneyDialog
                        .newInstance(selectedOperator)
                        .show(getActivity().getSupportFragmentManager(), "addmoney_game");
                break;

            case R.id.btnMoneyVina:
                selectedOperator = 3;
                AddMoneyDialog
                        .newInstance(selectedOperator)
                        .show(getActivity().getSupportFragmentManager(), "addmoney_game");
                break;

            default:
                break;
        }
    }
}
