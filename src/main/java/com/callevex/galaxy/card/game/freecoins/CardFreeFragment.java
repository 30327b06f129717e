/*
 * Shows the free-card screen inside the free-coins container and enables its two card views only
 * when freeCardCount is above zero. newInstance creates an empty arguments bundle and nothing
 * reads from it.
 */
package com.callevex.galaxy.card.game.freecoins;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.galaxy.card.game.customview.ClearView;
import com.callevex.galaxy.card.game.fragment.BaseServiceFragment;

import winplay.gamevipdoithuong.thecao.R;

public class CardFreeFragment extends BaseServiceFragment {

    /**
     * Starts at 0 and nothing in this class changes it, so both cards are disabled each time the
     * view is created.
     */
    private int freeCardCount = 0;

    private ClearView firstCard;
    private ClearView secondCard;

    public CardFreeFragment() {
        // Required empty public constructor
    }

    public static CardFreeFragment newInstance() {
        CardFreeFragment fragment = new CardFreeFragment();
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
        View view = inflater.inflate(R.layout.fragment_card_free, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The views are looked up in onViewCreated, after onCreateView has returned the inflated
        // layout, because getView() is still null while onCreateView runs.
        firstCard = (ClearView) getView().findViewById(R.id.clCard1);
        secondCard = (ClearView) getView().findViewById(R.id.clCard2);

        firstCard.setEnabled(freeCardCount > 0);
        secondCard.setEnabled(freeCardCount > 0);

    }
}
