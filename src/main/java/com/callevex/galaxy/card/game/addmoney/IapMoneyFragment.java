/*
 * Shows the in-app purchase rates as a horizontal list and reports the one the user taps to the
 * host activity. The add-money JSON travels through the fragment arguments into onCreate and is
 * parsed in onViewCreated. There, the group whose type is 3 feeds both ChipPurchaseAdapter and the
 * tygiaList that IapItemClickListener reads by position. onAttach must run before any tap, because
 * it stores the host as the OnTygiaSelectedListener that the click listener calls.
 */
package com.callevex.galaxy.card.game.addmoney;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.galaxy.card.game.adapter.ChipPurchaseAdapter;
import com.callevex.galaxy.card.game.fragment.BaseServiceFragment;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.recycler.RecyclerClickListener;
import com.callevex.galaxy.card.game.response.money.Tygia;
import com.callevex.galaxy.card.game.response.money.TypeAddMoneyResponse;
import com.callevex.galaxy.card.game.response.money.TypeTygia;

import java.util.ArrayList;
import java.util.List;

import winplay.gamevipdoithuong.thecao.R;

public class IapMoneyFragment extends BaseServiceFragment implements View.OnClickListener {

    /**
     * Bundle key shared by newInstance and onCreate, so both must use the same string or the JSON
     * is lost.
     */
    private static final String ARG_JSON = "response";

    private String response;

    /**
     * Package-visible so IapItemClickListener can look up the tapped row. It stays null until
     * onViewCreated finds a matching group.
     */
    ArrayList<Tygia> tygiaList;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ChipPurchaseAdapter adapter;


    public IapMoneyFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param response the add-money response JSON.
     * @return A new instance of fragment IapMoneyFragment.
     */
    public static IapMoneyFragment newInstance(String response) {
        // Storing the JSON in the arguments Bundle lets the system rebuild the fragment through
        // the empty constructor with the same data.
        IapMoneyFragment fragment = new IapMoneyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_JSON, response);
        fragment.setArguments(args);
        return fragment;
    }

    OnTygiaSelectedListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host implements OnTygiaSelectedListener,
        // so any activity showing this fragment must implement it.
        listener = (OnTygiaSelectedListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            response = getArguments().getString(ARG_JSON);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_iapmoney, container, false);
    }

    // This event is triggered soon after onCreateView().
    // Any view setup should occur here.  E.g., view lookups and attaching view listeners.
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TypeAddMoneyResponse moneyRespond = parseJson(response, TypeAddMoneyResponse.class);
        List<TypeTygia> typeTygiaList = moneyRespond.getList();
        // Each group with type 3 replaces the list, so the last match wins. The new ArrayList
        // holds its own list of the same element references.
        for (TypeTygia type : typeTygiaList) {
            if (type.getType() == 3L) {
                tygiaList = new ArrayList<>(type.getList());
            }
        }

        recyclerView = (RecyclerView) getView().findViewById(R.id.rcGameType);
        recyclerView.setHasFixedSize(true);
        layoutManager
                = new LinearLayoutManager(MyGame.getInstance(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager.generateLayoutParams((ViewGroup.LayoutParams) new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layoutManager.offsetChildrenHorizontal(R.dimen.large_margin);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChipPurchaseAdapter(MyGame.getInstance(), R.layout.item_addmoney_sms, tygiaList, this);
        recyclerView.setAdapter(adapter);

        // Reports the tapped rate to the host activity
        recyclerView.addOnItemTouchListener(new RecyclerClickListener(getActivity(), recyclerView, new IapItemClickListener(this)));
    }

    /**
     * This fragment is handed to ChipPurchaseAdapter, but clicks routed here are ignored.
     * Selection reaches the host through IapItemClickListener instead.
     */
    @Override
    public void onClick(View v) {
    }
}
