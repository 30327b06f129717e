/*
 * Shows gifts in a three-column grid, cheapest first, and starts an exchange when one is tapped.
 * The first list comes in the response argument, and updateData later replaces it with a newly
 * parsed GiftResponse. Both paths sort gifts with GiftPriceComparator before the adapter sees
 * them. That way the position GiftItemListener passes to exchangeGift picks the same gift from
 * gifts. exchangeGift checks the user's cash and either shows a toast or opens a RequestDialog.
 */
package com.callevex.galaxy.card.game.gift;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.callevex.galaxy.card.game.adapter.GiftAdapter;
import com.callevex.galaxy.card.game.dialog.RequestDialog;
import com.callevex.galaxy.card.game.fragment.BaseServiceFragment;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.manager.ConfigManager;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.recycler.RecyclerClickListener;
import com.callevex.galaxy.card.game.response.gift.Gift;
import com.callevex.galaxy.card.game.response.gift.GiftResponse;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

import winplay.gamevipdoithuong.thecao.R;

public class GiftListFragment extends BaseServiceFragment {

    /**
     * Kept in the order the adapter shows, because exchangeGift indexes it by grid position.
     */
    private ArrayList<Gift> gifts = new ArrayList<>();
    private String responseJson;
    private RecyclerView recyclerView;
    private GiftAdapter adapter;
    private GridLayoutManager layoutManager;

    public static GiftListFragment newInstance(String response) {
        GiftListFragment fragment = new GiftListFragment();
        Bundle args = new Bundle();
        args.putString("response", response);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            responseJson = getArguments().getString("response");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gift, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GiftResponse response = parseJson(responseJson, GiftResponse.class);
        recyclerView = (RecyclerView) getView().findViewById(R.id.rcGameType);
        recyclerView.setHasFixedSize(true);
        // A span count of 3 gives the three columns.
        layoutManager = new GridLayoutManager(MyGame.getAppContext(), 3);
        layoutManager.generateLayoutParams((ViewGroup.LayoutParams) new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layoutManager.offsetChildrenHorizontal(R.dimen.large_margin);
        recyclerView.setLayoutManager(layoutManager);

        // Add data to adapter
        gifts = new ArrayList<>(response.getList());
        // Sorted before the adapter is built, so adapter positions match gifts.
        sortGifts();
        adapter = new GiftAdapter(MyGame.getAppContext(), R.layout.item_game_gift, gifts);
        recyclerView.setAdapter(adapter);

        // Recycler view events
        recyclerView.addOnItemTouchListener(new RecyclerClickListener(getActivity(), recyclerView, new GiftItemListener(this)));
    }

    private void sortGifts() {
        Collections.sort(gifts, new GiftPriceComparator(this));
    }

    public void updateData(JSONObject jsonObject) {
        Log.e("updateData", jsonObject.toString());
        GiftResponse response = parseJson(jsonObject.toString(), GiftResponse.class);

        // Add data to adapter
        gifts = new ArrayList<>(response.getList());
        sortGifts();
        // Needs onViewCreated to have run first, since adapter is created there.
        adapter.setItems(gifts);
    }

    public void exchangeGift(int position) {
        Gift gift = gifts.get(position);
        // Only a price above cash is refused; for example, a price of 500 with cash of 500 goes on
        // to the dialog.
        if (gift.getPrice() > UserInfoManager.getInstance().getUserInfo().getCash()) {
            // No enough money
            String msg = String.format("Bạn không đủ %s để đổi vật phẩm này.", ConfigManager.getInstance().getConfig().getCurrency());
            Toast.makeText(MyGame.getAppContext(), msg, Toast.LENGTH_LONG).show();
        } else {
            // Request dialog
            String msg = String.format("Bạn có muốn đổi %s không ?", gift.getName());
            // The gift id is cast to int for the dialog, which is shown on the fragment manager
            // that holds this fragment.
            RequestDialog dialog = RequestDialog.newInstance("Đổi Phần Thưởng", msg, "Đồng ý", "Đóng", 0, (int) gift.getId());
            dialog.show(getFragmentManager(), "config_succesDialog");
        }
    }
}
