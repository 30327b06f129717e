/*
 * Lists SMS top-up rates and opens the phone's messaging app for the one the user picks. The JSON
 * passed through newInstance is stored in onCreate and parsed in onViewCreated. There the group
 * for the current mode is copied, sorted and shown twice: in a ListView through ChipRateAdapter
 * and in a horizontal RecyclerView through ChipPurchaseAdapter. Taps on btnNap reach onClick,
 * which reads the rate from the button tag and either opens TelephoneServiceDialog or calls
 * sendSms, depending on smsMode.
 */
package com.callevex.galaxy.card.game.addmoney;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.callevex.galaxy.card.game.adapter.ChipPurchaseAdapter;
import com.callevex.galaxy.card.game.adapter.ChipRateAdapter;
import com.callevex.galaxy.card.game.dialog.TelephoneServiceDialog;
import com.callevex.galaxy.card.game.fragment.BaseServiceFragment;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.response.money.Tygia;
import com.callevex.galaxy.card.game.response.money.TypeAddMoneyResponse;
import com.callevex.galaxy.card.game.response.money.TypeTygia;
import com.callevex.galaxy.card.game.util.DeviceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import winplay.gamevipdoithuong.thecao.R;

public class SmsMoneyFragment extends BaseServiceFragment implements View.OnClickListener {

    private static final String ARG_JSON = "response";

    /**
     * When true, onViewCreated loads the type 4 group and btnNap opens the operator dialog. When
     * false, it loads the type 1 group and btnNap sends an SMS directly.
     */
    private boolean smsMode = false;

    private String response;

    private ListView listView;
    private ArrayList<Tygia> tygiaList;
    private ChipRateAdapter tygiaAdapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ChipPurchaseAdapter moneyAdapter;


    public SmsMoneyFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param response the add-money response JSON.
     * @return A new instance of fragment SmsMoneyFragment.
     */
    public static SmsMoneyFragment newInstance(String response) {
        SmsMoneyFragment fragment = new SmsMoneyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_JSON, response);
        fragment.setArguments(args);
        return fragment;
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
        return inflater.inflate(R.layout.fragment_smsmoney, container, false);
    }

    // This event is triggered soon after onCreateView().
    // Any view setup should occur here.  E.g., view lookups and attaching view listeners.
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) getView().findViewById(R.id.lvTygia);
        TypeAddMoneyResponse moneyRespond = parseJson(response, TypeAddMoneyResponse.class);
        List<TypeTygia> typeTygiaList = moneyRespond.getList();
        for (TypeTygia type : typeTygiaList) {
            // Each matching group overwrites tygiaList, so the last match in the response is
            // shown. With no match the list stays null.
            if (type.getType() == (smsMode ? 4 : 1)) {
                tygiaList = new ArrayList<>(type.getList());
            }
        }

        // Skipping the sort when no group matched avoids the NullPointerException that
        // Collections.sort throws on a null list.
        if (tygiaList != null) {
            // Sorting the copy leaves the parsed response untouched, and both adapters below get
            // this same sorted list.
            Collections.sort(tygiaList, new SmsTygiaAmountComparator(this));
            tygiaAdapter = new ChipRateAdapter(getActivity(), R.layout.item_game_tg, tygiaList);
            listView.setAdapter(tygiaAdapter);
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
        // Gets the same list object as the ListView adapter, plus this fragment, whose onClick
        // handles btnNap taps.
        moneyAdapter = new ChipPurchaseAdapter(MyGame.getInstance(), R.layout.item_sms_add_money, tygiaList, this);
        recyclerView.setAdapter(moneyAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNap:
                // The button's tag must hold the Tygia for its row, because any other type makes
                // this cast throw.
                final Tygia tg = (Tygia) v.getTag();
                // Lấy thông tin loại Tỷ giá từ thẻ (Tag) của nút nạp
                if (smsMode) {
                    TelephoneServiceDialog dialog = TelephoneServiceDialog.newInstance(tg);
                    dialog.show(getActivity().getSupportFragmentManager(), "choose_tele");
                } else {
                    sendSms(tg);
                }
                break;
        }
    }

    /**
     * Opens the messaging app prefilled for the rate, using the rate's number as the address
     * extra. A rate whose getSms returns null does nothing.
     */
    private void sendSms(Tygia tygia) {
        // Tạo intent Gọi điện và nhắn tin
        if (tygia.getSms() != null) {
            Uri uri = Uri.parse("tel:" + tygia.getSms().getNumber());
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Đặt tham số đích tới cho intent
            it.putExtra("address", tygia.getSms().getNumber());
            // For example, if getSimOperator returns an empty string or null, TextUtils.isEmpty is
            // true and the body uses getSyntax2 instead of getSyntax1.
            if (!TextUtils.isEmpty(DeviceUtil.getSimOperator(getActivity())))
                it.putExtra("sms_body", tygia.getSms().getSyntax1());
            else
                it.putExtra("sms_body", tygia.getSms().getSyntax2());
            // This MIME type addresses the SMS/MMS composer, which reads the address and sms_body
            // extras.
            it.setType("vnd.android-dir/mms-sms");
            getActivity().startActivity(it);
        }
    }


}
